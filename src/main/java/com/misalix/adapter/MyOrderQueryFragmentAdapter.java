/*
 * Binds order entries into item_order_query_fragment rows. Each row shows the order number,
 * status, item count, formatted total, action buttons and a nested, non-scrolling list of the
 * order's goods. Whether the pay-info block and its cancel, pay and logistics buttons show is
 * decided by the status description and the entry's operation list. Each row's expanded state
 * lives on the model through isShowAll/setShowAll; the more button flips it and calls
 * notifyItemChanged, so onBindViewHolder rebuilds the nested list. All clicks go to the single
 * OnItemClickListener given through setOnItemClickListener.
 */
package com.misalix.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.misalix.R;
import com.misalix.model.resp.OrderListRespModel;
import com.misalix.utils.GetColorUtil;
import com.misalix.utils.GlideUtils;
import com.misalix.utils.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MyOrderQueryFragmentAdapter extends RecyclerView.Adapter<RecycleViewHolder> {
    protected Context mContext;
    private OnItemClickListener onItemClickListener;
    private List<OrderListRespModel.ListBean> mLists;
    /**
     * Set only while a long-press copy runs and cleared to null straight after it.
     */
    private ClipboardManager myClipboard;
    private ClipData myClip;
    /**
     * Loaded once in the constructor and shared by every row's more button as its right-hand icon.
     */
    private Drawable drawableShow;
    private Drawable drawableHide;

    @Override
    public RecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed with attachToRoot false, so the row's layout params apply while
        // RecyclerView adds the view itself.
        return new RecycleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_order_query_fragment, parent, false));
    }

    public MyOrderQueryFragmentAdapter(List<OrderListRespModel.ListBean> lists, Context context) {
        // The list is kept by reference; callers that change it must notify this adapter.
        this.mLists = lists;
        this.mContext = context;
        this.drawableShow = mContext.getResources().getDrawable(R.mipmap.img_show);
        this.drawableHide = mContext.getResources().getDrawable(R.mipmap.img_hide);
        // 这一步必须要做,否则不会显示.
        drawableShow.setBounds(0, 0, drawableShow.getMinimumWidth(), drawableShow.getMinimumHeight());
        // The hide icon needs bounds too, because setCompoundDrawables draws each drawable at its
        // own bounds.
        drawableHide.setBounds(0, 0, drawableHide.getMinimumWidth(), drawableHide.getMinimumHeight());
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(RecycleViewHolder holder, final int position) {
        final RelativeLayout layout_root = holder.getView(R.id.layout_root);
        final RelativeLayout layout_pay_info = holder.getView(R.id.layout_pay_info);
        final TextView tv_order_more = holder.getView(R.id.tv_order_more);
        final TextView tv_order_cancel = holder.getView(R.id.tv_order_cancel);
        final TextView tv_order_to_pay = holder.getView(R.id.tv_order_to_pay);
        final TextView tv_order_to_logistics = holder.getView(R.id.tv_order_to_logistics);
        final TextView tv_order_no = holder.getView(R.id.tv_order_no);
        final TextView tv_order_type = holder.getView(R.id.tv_order_type);
        final TextView tv_order_total_num = holder.getView(R.id.tv_order_total_num);
        final TextView tv_order_total_price = holder.getView(R.id.tv_order_total_price);
        final RecyclerView rv_order = holder.getView(R.id.rv_order);
        // Each field is read from the entry at the bound position.
        tv_order_no.setText(String.format("订单编号：%s", mLists.get(position).getOrderNo()));
        tv_order_type.setText(mLists.get(position).getStatusDesc());
        tv_order_total_num.setText(String.format("共%s件商品，合计：", mLists.get(position).getGoodsNum()));
        // The pattern groups thousands and keeps two decimals, so 1234.5 shows as ¥1,234.50.
        tv_order_total_price.setText(new DecimalFormat("¥#,##0.00").format(mLists.get(position).getTotalPrice()));

        /*
         * 长按复制订单编号
         */
        tv_order_no.setOnLongClickListener(v -> {
            // Both fields are back to null after every copy, so this check passes on each long
            // press, and the copied text is this row's order number.
            if (myClipboard == null && myClip == null) {
                myClipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                myClip = ClipData.newPlainText("text", mLists.get(position).getOrderNo());
                myClipboard.setPrimaryClip(myClip);
                ToastUtils.showShortCenterToast("订单编号复制成功");
                myClipboard = null;
                myClip = null;
            }
            // Returning false leaves the long click unconsumed.
            return false;
        });

        // For these three statuses the pay-info block shows only the logistics button, with the
        // status in black_4D.
        if (mLists.get(position).getStatusDesc().equals("待收货") || mLists.get(position).getStatusDesc().equals("待发货") || mLists.get(position).getStatusDesc().equals("已完成")) {
            layout_pay_info.setVisibility(View.VISIBLE);
            tv_order_cancel.setVisibility(View.GONE);
            tv_order_to_pay.setVisibility(View.GONE);
            tv_order_to_logistics.setVisibility(View.VISIBLE);
            tv_order_type.setTextColor(GetColorUtil.getColor(mContext, R.color.black_4D));

        } else {
            // Otherwise a non-empty operation list decides: all three buttons start hidden and the
            // status gets the clo_DD8675 colour.
            if (mLists.get(position).getOprList() != null && !mLists.get(position).getOprList().isEmpty()) {
                layout_pay_info.setVisibility(View.VISIBLE);
                tv_order_cancel.setVisibility(View.GONE);
                tv_order_to_pay.setVisibility(View.GONE);
                tv_order_to_logistics.setVisibility(View.GONE);
                tv_order_type.setTextColor(GetColorUtil.getColor(mContext, R.color.clo_DD8675));
                // Each entry whose operate is "cancel" or "payment" reveals that button, labelled
                // with the entry's desc. A later entry with the same operate overwrites the label.
                for (int i = 0; i < mLists.get(position).getOprList().size(); i++) {
                    if (mLists.get(position).getOprList().get(i).getOperate().equals("cancel")) {
                        tv_order_cancel.setVisibility(View.VISIBLE);
                        tv_order_cancel.setText(mLists.get(position).getOprList().get(i).getDesc());

                    }
                    if (mLists.get(position).getOprList().get(i).getOperate().equals("payment")) {
                        tv_order_to_pay.setVisibility(View.VISIBLE);
                        tv_order_to_pay.setText(mLists.get(position).getOprList().get(i).getDesc());

                    }
                }

            } else {
                // With no operations the whole pay-info block is hidden.
                layout_pay_info.setVisibility(View.GONE);
                tv_order_type.setTextColor(GetColorUtil.getColor(mContext, R.color.black_4D));
            }
        }

        // A copy is taken so the trimming below changes only what is displayed, never the model's
        // own item list.
        List<OrderListRespModel.ListBean.OrderItemsBean> orderItemsBeans = new ArrayList<>(mLists.get(position).getOrderItems());
        // The more button exists only when there are more than two goods.
        tv_order_more.setVisibility(orderItemsBeans.size() > 2 ? View.VISIBLE : View.GONE);
        // Captured at bind time; the more-button click flips from this value.
        boolean showAll = mLists.get(position).isShowAll();
        tv_order_more.setCompoundDrawables(null, null, showAll ? drawableHide : drawableShow, null);
        // Collapsed with 5 goods, the label reads 还有3件商品 (5 − 2); expanded, it reads 收起.
        tv_order_more.setText(showAll ? "收起" : String.format("还有%s件商品", orderItemsBeans.size() - 2));
        // When collapsed, the copy is cut back to the first two goods. Expanded, or with two or
        // fewer goods, it keeps them all.
        if (!showAll && orderItemsBeans.size() > 2) {
            orderItemsBeans.clear();
            orderItemsBeans.add(mLists.get(position).getOrderItems().get(0));
            orderItemsBeans.add(mLists.get(position).getOrderItems().get(1));
        }
        // Vertical scrolling is turned off so the nested list does not scroll inside the outer
        // row.
        rv_order.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false; // 禁止滑动
            }
        });
        CommonRecycleviewAdapter<OrderListRespModel.ListBean.OrderItemsBean> commonRecycleviewAdapter =
                new CommonRecycleviewAdapter<OrderListRespModel.ListBean.OrderItemsBean>(orderItemsBeans, mContext, R.layout.item_item_order_query_fragment) {
                    @Override
                    protected void onBindView(RecycleViewHolder holder, int position) {
                        final ImageView iv_order_picture = holder.getView(R.id.iv_order_picture);
                        final TextView tv_order_title = holder.getView(R.id.tv_order_title);
                        final TextView tv_per_price = holder.getView(R.id.tv_per_price);
                        final TextView tv_order_num = holder.getView(R.id.tv_order_num);
                        GlideUtils.showImageView(mContext, orderItemsBeans.get(position).getGoodsImg(), iv_order_picture, 0, RoundedCornersTransformation.CornerType.ALL);
                        tv_order_title.setText(orderItemsBeans.get(position).getGoodsName());
                        tv_per_price.setText(new DecimalFormat("¥#,##0.00").format(orderItemsBeans.get(position).getPrice()));
                        tv_order_num.setText(String.format("x %s", orderItemsBeans.get(position).getNum()));
                    }
                };
        rv_order.setAdapter(commonRecycleviewAdapter);
        commonRecycleviewAdapter.setOnItemClickListener(new CommonRecycleviewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int itemPosition) {
                // Tapping any goods row reports the outer order position; itemPosition is ignored.
                onItemClickListener.onItemClick(position);
            }

            @Override
            public void onItemLongClick(View view, int itemPosition) {

            }
        });
        // Whole-row taps report the same position as goods taps.
        layout_root.setOnClickListener(v -> onItemClickListener.onItemClick(position));
        tv_order_to_logistics.setOnClickListener(v -> onItemClickListener.onLookLogistics(mLists.get(position).getOrderNo(), position));
        tv_order_cancel.setOnClickListener(v -> onItemClickListener.onCancelClick(mLists.get(position).getOrderNo(), position));
        // The pay callback also gets the order total, so the listener does not have to look it up
        // again.
        tv_order_to_pay.setOnClickListener(v -> onItemClickListener.onPayClick(mLists.get(position).getOrderNo(), position, mLists.get(position).getTotalPrice()));
        tv_order_more.setOnClickListener(v -> {
            // Stores the flipped state on the model and rebinds only this row. The rebind
            // recomputes the nested list and the more button's text and icon.
            mLists.get(position).setShowAll(!showAll);
            notifyItemChanged(position);
        });


    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return mLists == null ? 0 : mLists.size();
    }


    /**
     * Receives all row actions with the outer adapter position; every action except onItemClick
     * also gets the order number.
     */
    public interface OnItemClickListener {
        /**
         * 条目点击事件
         *
         * @param position
         */
        void onItemClick(int position);

        /**
         * 支付按钮点击事件
         *
         * @param orderNo
         * @param position
         * @param orderPrice
         */
        void onPayClick(String orderNo, int position, double orderPrice);


        /**
         * 取消按钮点击事件
         *
         * @param orderNo
         * @param position
         */
        void onCancelClick(String orderNo, int position);

        /**
         * 物流查看
         * @param orderNo
         * @param position
         */
        void onLookLogistics(String orderNo, int position);

    }

}
