/*
 * Binds one card per order in a vertical list, showing the order number, status text, item count
 * and formatted total, plus action buttons driven by each order's operation list. Each card also
 * holds a nested, non-scrolling RecyclerView of the order's products. That inner list is rebuilt
 * from CommonRecycleviewAdapter on every bind and cut to two products unless the order's show-all
 * flag is set. Taps on the card, on a product, on cancel and on pay all go to the single
 * OnItemClickListener. That listener must be set before any row is tapped, because every handler
 * calls it without a null check.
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

public class OrderQueryFragmentAdapter extends RecyclerView.Adapter<RecycleViewHolder> {
    private List<OrderListRespModel.ListBean> mLists;
    protected Context mContext;
    private ClipboardManager myClipboard;
    private ClipData myClip;
    /**
     * Receiver for card taps, cancel and pay; one listener serves every row.
     */
    private OnItemClickListener onItemClickListener;
    /**
     * Arrow icons for the expand toggle: 'hide' is shown while the order is expanded and 'show'
     * while it is collapsed.
     */
    private Drawable drawableShow, drawableHide;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);

        /**
         * Receives the order number and row position of the order whose cancel button was tapped.
         */
        void onCancelClick(String orderNo, int position);

        /**
         * payAmount is the order's total price, the same value shown in the card footer.
         */
        void onPayClick(String orderNo, int position, double payAmount);
    }

    public OrderQueryFragmentAdapter(List<OrderListRespModel.ListBean> mLists, Context mContext) {
        this.mLists = mLists;
        this.mContext = mContext;
        drawableShow = mContext.getResources().getDrawable(R.mipmap.img_show);
        drawableHide = mContext.getResources().getDrawable(R.mipmap.img_hide);
        // setCompoundDrawables draws with the drawable's own bounds, which are empty by default.
        // The bounds are fixed here once at the minimum size so the icon is drawn at a real size.
        drawableShow.setBounds(0, 0, drawableShow.getMinimumWidth(), drawableShow.getMinimumHeight());
        drawableHide.setBounds(0, 0, drawableHide.getMinimumWidth(), drawableHide.getMinimumHeight());
    }

    @Override
    public RecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecycleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_order_query_fragment, parent, false));
    }

    @Override
    public void onBindViewHolder(RecycleViewHolder holder, int position) {
        RelativeLayout layout_root = holder.getView(R.id.layout_root);
        RelativeLayout layout_pay_info = holder.getView(R.id.layout_pay_info);
        TextView tv_order_more = holder.getView(R.id.tv_order_more);
        TextView tv_order_cancel = holder.getView(R.id.tv_order_cancel);
        TextView tv_order_to_pay = holder.getView(R.id.tv_order_to_pay);
        TextView tv_order_to_logistics = holder.getView(R.id.tv_order_to_logistics);

        TextView tv_order_no = holder.getView(R.id.tv_order_no);
        TextView tv_order_type = holder.getView(R.id.tv_order_type);
        TextView tv_order_total_num = holder.getView(R.id.tv_order_total_num);
        TextView tv_order_total_price = holder.getView(R.id.tv_order_total_price);

        RecyclerView rv_order = holder.getView(R.id.rv_order);

        tv_order_no.setText(String.format("订单编号：%s", mLists.get(position).getOrderNo()));
        tv_order_type.setText(mLists.get(position).getStatusDesc());
        tv_order_total_num.setText(String.format("共%s件商品，合计：", mLists.get(position).getGoodsNum()));
        // The pattern groups thousands and keeps two decimals, so a total of 1234.5 shows as
        // ¥1,234.50 and 0 shows as ¥0.00.
        tv_order_total_price.setText(new DecimalFormat("¥#,##0.00").format(mLists.get(position).getTotalPrice()));

        // Long-pressing the order number copies it to the clipboard as plain text. Both fields are
        // set back to null right after the copy, so the null check passes on every press.
        tv_order_no.setOnLongClickListener(v -> {
            if (myClipboard == null && myClip == null) {
                myClipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                myClip = ClipData.newPlainText("text", mLists.get(position).getOrderNo());
                myClipboard.setPrimaryClip(myClip);
                ToastUtils.showShortCenterToast("订单编号复制成功");
                myClipboard = null;
                myClip = null;
            }
            // Returning false leaves the long press unconsumed.
            return false;
        });

        // With a non-empty operation list, the footer is shown and all buttons are hidden first.
        // Each operation whose code is "cancel" or "payment" then shows its button, labelled with
        // that operation's desc. Other codes are ignored, and the logistics button stays hidden
        // here. A null or empty list hides the whole footer and uses the plain status colour.
        if (mLists.get(position).getOprList() != null && !mLists.get(position).getOprList().isEmpty()) {
            layout_pay_info.setVisibility(View.VISIBLE);
            tv_order_cancel.setVisibility(View.GONE);
            tv_order_to_pay.setVisibility(View.GONE);
            tv_order_to_logistics.setVisibility(View.GONE);
            tv_order_type.setTextColor(GetColorUtil.getColor(mContext, R.color.clo_DD8675));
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
            layout_pay_info.setVisibility(View.GONE);
            tv_order_type.setTextColor(GetColorUtil.getColor(mContext, R.color.black_4D));
        }

        // Copies the order's products so that trimming the list below does not change the model's
        // own list.
        List<OrderListRespModel.ListBean.OrderItemsBean> list = new ArrayList<>(mLists.get(position).getOrderItems());
        // Example: with 5 products and show-all off, the toggle reads 还有3件商品 and only products 0
        // and 1 are listed. With show-all on, it reads 收起 and all 5 are listed. With 2 or fewer
        // products the toggle is gone and the full list is used.
        tv_order_more.setVisibility(list.size() > 2 ? View.VISIBLE : View.GONE);
        boolean isShowAll = mLists.get(position).isShowAll();
        tv_order_more.setCompoundDrawables(null, null, isShowAll ? drawableHide : drawableShow, null);
        tv_order_more.setText(isShowAll ? "收起" : String.format("还有%s件商品", list.size() - 2));
        if (!isShowAll && list.size() > 2) {
            list.clear();
            list.add(mLists.get(position).getOrderItems().get(0));
            list.add(mLists.get(position).getOrderItems().get(1));
        }

        // The inner list cannot scroll, so vertical drags go to the outer list and the inner list
        // only lays out its rows.
        rv_order.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // A new adapter is built on each bind over the possibly trimmed copy, and onBindView's
        // position indexes that copy, not mLists.
        CommonRecycleviewAdapter<OrderListRespModel.ListBean.OrderItemsBean> adapter = new CommonRecycleviewAdapter<OrderListRespModel.ListBean.OrderItemsBean>(list, mContext, R.layout.item_item_order_query_fragment) {
            @Override
            protected void onBindView(RecycleViewHolder holder, int position) {
                ImageView iv_order_picture = holder.getView(R.id.iv_order_picture);
                TextView tv_order_title = holder.getView(R.id.tv_order_title);
                TextView tv_per_price = holder.getView(R.id.tv_per_price);
                TextView tv_order_num = holder.getView(R.id.tv_order_num);

                GlideUtils.showImageView(mContext, list.get(position).getGoodsImg(), iv_order_picture, 0, RoundedCornersTransformation.CornerType.ALL);
                tv_order_title.setText(list.get(position).getGoodsName());
                tv_per_price.setText(new DecimalFormat("¥#,##0.00").format(list.get(position).getPrice()));

                tv_order_num.setText(String.format("x %s", list.get(position).getNum()));
            }
        };
        rv_order.setAdapter(adapter);

        // Tapping a product reports the order's row position, not the product index, so the outer
        // listener treats it as a card tap.
        adapter.setOnItemClickListener(new CommonRecycleviewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int positions) {
                onItemClickListener.onItemClick(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        // position is the value captured at bind time; the card, cancel and pay handlers all use
        // it.
        layout_root.setOnClickListener(v -> onItemClickListener.onItemClick(position));

        tv_order_cancel.setOnClickListener(v -> onItemClickListener.onCancelClick(mLists.get(position).getOrderNo(), position));

        tv_order_to_pay.setOnClickListener(v -> onItemClickListener.onPayClick(mLists.get(position).getOrderNo(), position, mLists.get(position).getTotalPrice()));


        // Flips the stored show-all flag from the value it had at bind time. It then rebinds just
        // this row, which rebuilds the inner list at the new length.
        tv_order_more.setOnClickListener(v -> {
            mLists.get(position).setShowAll(!isShowAll);
            notifyItemChanged(position);
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mLists == null ? 0 : mLists.size();
    }
}
