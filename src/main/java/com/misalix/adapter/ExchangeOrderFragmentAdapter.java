/*
 * Binds each exchange order in the list to a card showing the order number, status, two nested
 * item lists (original goods and substitute goods), their totals and the amount still due.
 * onBindViewHolder reads every value from the ListBean at the bound position and builds fresh
 * adapters for the two nested RecyclerViews on each bind. It keeps the expand/collapse state of
 * each nested list on the ListBean itself, so that state survives view recycling. Taps on the
 * card, on nested items and on the cancel and pay buttons are all forwarded to the single
 * OnItemClickListener, which must be set before the user can tap.
 */
package com.misalix.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.misalix.R;
import com.misalix.model.resp.ExchangeOrderRespModel;
import com.misalix.utils.GetColorUtil;
import com.misalix.utils.GlideUtils;
import com.misalix.utils.ToastUtils;

import java.text.DecimalFormat;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ExchangeOrderFragmentAdapter extends RecyclerView.Adapter<RecycleViewHolder> {

    /**
     * Holds the caller's list reference; later changes to that list show up only after the adapter
     * is notified.
     */
    private final List<ExchangeOrderRespModel.ListBean> mList;
    /**
     * Arrow icons for the expand/collapse toggles, prepared once here and shared by every card.
     */
    private final Drawable drawableShow;
    private final Drawable drawableHide;
    protected Context mContext;

    private OnItemClickListener onItemClickListener;
    /**
     * Used only inside the order-number long press, where both are created and cleared again
     * within the same handler.
     */
    private ClipboardManager myClipboard;
    private ClipData myClip;

    @Override
    public RecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached, so RecyclerView adds the view itself.
        return new RecycleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_order_exchange_fragment, parent, false));
    }

    public ExchangeOrderFragmentAdapter(List<ExchangeOrderRespModel.ListBean> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;

        // Bounds must be set because setCompoundDrawables draws a drawable at its own bounds; a
        // freshly loaded drawable has empty bounds and the icons would not appear.
        drawableShow = mContext.getResources().getDrawable(R.mipmap.img_show);
        drawableHide = mContext.getResources().getDrawable(R.mipmap.img_hide);
        drawableShow.setBounds(0, 0, drawableShow.getMinimumWidth(), drawableShow.getMinimumHeight());
        drawableHide.setBounds(0, 0, drawableHide.getMinimumWidth(), drawableHide.getMinimumHeight());
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(RecycleViewHolder holder, int position) {
        RelativeLayout layout_root = holder.getView(R.id.layout_root);
        LinearLayout layout_pay_info = holder.getView(R.id.layout_pay_info);
        TextView tv_order_more_before = holder.getView(R.id.tv_order_more_before);
        TextView tv_order_more_after = holder.getView(R.id.tv_order_more_after);
        TextView tv_order_cancel = holder.getView(R.id.tv_order_cancel);
        TextView tv_order_to_pay = holder.getView(R.id.tv_order_to_pay);
        TextView tv_order_no = holder.getView(R.id.tv_order_no);
        TextView tv_order_type = holder.getView(R.id.tv_order_type);
        TextView tv_order_total_num_before = holder.getView(R.id.tv_order_total_num_before);
        TextView tv_order_total_price_before = holder.getView(R.id.tv_order_total_price_before);
        RecyclerView rv_order_before = holder.getView(R.id.rv_order_before);
        TextView tv_order_total_num_after = holder.getView(R.id.tv_order_total_num_after);
        TextView tv_order_total_price_after = holder.getView(R.id.tv_order_total_price_after);
        RecyclerView rv_order_after = holder.getView(R.id.rv_order_after);
        TextView tv_order_need_pay = holder.getView(R.id.tv_order_need_pay);
        TextView tv_order_pay_info = holder.getView(R.id.tv_order_pay_info);

        //长按复制
        tv_order_no.setOnLongClickListener(v -> {
            // Copies the raw order number, without the label prefix shown in the text view, to the
            // clipboard and shows a confirmation toast. The clipboard and clip fields are nulled
            // again afterwards, so this condition holds on every long press.
            if (myClipboard == null && myClip == null) {
                myClipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                String text = mList.get(position).getOrderNo();
                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);
                ToastUtils.showShortCenterToast("订单编号复制成功");
                myClipboard = null;
                myClip = null;
            }
            // Returning false leaves the long press unconsumed.
            return false;
        });

        // Status 1 shows the already-paid label and any other status shows the amount-due label.
        // The status text colour follows a separate rule: status 0 gets one colour and every other
        // status gets the other.
        tv_order_pay_info.setText(mList.get(position).getStatus() == 1 ? R.string.already_pay : R.string.need_pay);
        tv_order_type.setTextColor(GetColorUtil.getColor(mContext,
                mList.get(position).getStatus() == 0 ? R.color.clo_DD8675 : R.color.black_4D));
        tv_order_no.setText(String.format("订单编号：%s", mList.get(position).getOrderNo()));
        tv_order_type.setText(mList.get(position).getStatusDesc());
        // The counts are inserted with %s, so whatever the getter returns is printed in its string
        // form.
        tv_order_total_num_before.setText(String.format("共%s件商品，合计：", mList.get(position).getOriginalNum()));
        // The pattern adds grouping and two fixed decimals: 1234.5 becomes ¥1,234.50 and 0 becomes
        // ¥0.00. A new formatter is created for each amount.
        tv_order_total_price_before.setText(new DecimalFormat("¥#,##0.00").format(mList.get(position).getOriginalAmount()));
        tv_order_total_num_after.setText(String.format("共%s件商品，合计：", mList.get(position).getSubstituteNum()));
        tv_order_total_price_after.setText(new DecimalFormat("¥#,##0.00").format(mList.get(position).getSubstituteAmount()));
        tv_order_need_pay.setText(new DecimalFormat("¥#,##0.00").format(mList.get(position).getNeedPayAmount()));

        // The pay section is shown only when the order has operations. Both buttons are hidden
        // first because holders are reused, and an earlier card may have left them visible.
        // Example: operations [cancel] show the section with only the cancel button, labelled with
        // that operation's desc.
        if (mList.get(position).getOprList() != null && !mList.get(position).getOprList().isEmpty()) {
            layout_pay_info.setVisibility(View.VISIBLE);
            tv_order_cancel.setVisibility(View.GONE);
            tv_order_to_pay.setVisibility(View.GONE);
            // Operations other than "cancel" and "payment" are ignored; if one appears twice, the
            // later desc wins.
            for (final ExchangeOrderRespModel.ListBean.OprListBean oprListBean : mList.get(position).getOprList()) {
                if (oprListBean.getOperate().equals("cancel")) {
                    tv_order_cancel.setVisibility(View.VISIBLE);
                    tv_order_cancel.setText(oprListBean.getDesc());
                }
                if (oprListBean.getOperate().equals("payment")) {
                    tv_order_to_pay.setVisibility(View.VISIBLE);
                    tv_order_to_pay.setText(oprListBean.getDesc());
                }
            }
        } else {
            layout_pay_info.setVisibility(View.GONE);
        }

        // Vertical scrolling is disabled so the nested list does not scroll on its own and moves
        // with the outer list instead.
        rv_order_before.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // A new adapter is created on every bind. It renders each original item of this order with
        // its image, name, unit price and "x count".
        final CommonRecycleviewAdapter originalAdapter = new CommonRecycleviewAdapter<ExchangeOrderRespModel.ListBean.ListOriginalItemBean>(
                mList.get(position).getListOriginalItem(), mContext, R.layout.item_item_order_query_fragment) {
            @Override
            protected void onBindView(RecycleViewHolder mViewHolder, int headPosition) {
                // Items are looked up through the outer position captured at bind time, not
                // through the list handed to the inner adapter.
                GlideUtils.showImageView(mContext, ExchangeOrderFragmentAdapter.this.mList.get(position).getListOriginalItem().get(headPosition).getGoodsImg(),
                        mViewHolder.getView(R.id.iv_order_picture), 0, RoundedCornersTransformation.CornerType.ALL);
                ((TextView) mViewHolder.getView(R.id.tv_order_title)).setText(ExchangeOrderFragmentAdapter.this.mList.get(position).getListOriginalItem().get(headPosition).getGoodsName());
                ((TextView) mViewHolder.getView(R.id.tv_per_price)).setText(new DecimalFormat("¥#,##0.00")
                        .format(ExchangeOrderFragmentAdapter.this.mList.get(position).getListOriginalItem().get(headPosition).getPrice()));
                ((TextView) mViewHolder.getView(R.id.tv_order_num)).setText(String.format("x %s", ExchangeOrderFragmentAdapter.this.mList.get(position).getListOriginalItem().get(headPosition).getNum()));
            }

        };
        rv_order_before.setAdapter(originalAdapter);
        // Tapping any nested item acts like tapping the card: the outer position is reported and
        // the inner index is ignored. Long presses do nothing.
        originalAdapter.setOnItemClickListener(new CommonRecycleviewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position1) {
                onItemClickListener.onItemClick(position);
            }

            @Override
            public void onItemLongClick(View itemView, int position) {

            }
        });

        rv_order_after.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Built the same way as the original-item list above, but from the substitute items.
        final CommonRecycleviewAdapter substituteAdapter = new CommonRecycleviewAdapter<ExchangeOrderRespModel.ListBean.ListSubstituteItemBean>(
                mList.get(position).getListSubstituteItem(), mContext, R.layout.item_item_order_query_fragment) {

            @Override
            protected void onBindView(RecycleViewHolder mViewHolder, int headPosition) {
                GlideUtils.showImageView(mContext, ExchangeOrderFragmentAdapter.this.mList.get(position).getListSubstituteItem().get(headPosition).getGoodsImg(),
                        mViewHolder.getView(R.id.iv_order_picture), 0, RoundedCornersTransformation.CornerType.ALL);
                ((TextView) mViewHolder.getView(R.id.tv_order_title)).setText(ExchangeOrderFragmentAdapter.this.mList.get(position).getListSubstituteItem().get(headPosition).getGoodsName());
                ((TextView) mViewHolder.getView(R.id.tv_per_price)).setText(new DecimalFormat("¥#,##0.00")
                        .format(ExchangeOrderFragmentAdapter.this.mList.get(position).getListSubstituteItem().get(headPosition).getPrice()));
                ((TextView) mViewHolder.getView(R.id.tv_order_num)).setText(String.format("x %s",
                        ExchangeOrderFragmentAdapter.this.mList.get(position).getListSubstituteItem().get(headPosition).getNum()));
            }

        };
        rv_order_after.setAdapter(substituteAdapter);
        // Same forwarding as for the original items: the outer position is reported.
        substituteAdapter.setOnItemClickListener(new CommonRecycleviewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position1) {
                onItemClickListener.onItemClick(position);
            }

            @Override
            public void onItemLongClick(View itemView, int position) {

            }
        });

        // The cancel and pay buttons pass the order number and position. The pay button also
        // passes the amount due, so the listener need not read the model.
        layout_root.setOnClickListener(v -> onItemClickListener.onItemClick(position));
        tv_order_cancel.setOnClickListener(v -> onItemClickListener.onCancelClick(mList.get(position).getOrderNo(), position));
        tv_order_to_pay.setOnClickListener(v -> onItemClickListener.onPayClick(mList.get(position).getOrderNo(), position,
                mList.get(position).getNeedPayAmount()));

        // With more than one item, the list starts either fully expanded or showing only the first
        // item, as recorded on the model. Example: 3 items collapsed show 1 row, the expand icon,
        // and text saying 2 more items. With one item or none, the toggle is hidden and the nested
        // list keeps its natural size.
        if (mList.get(position).getListOriginalItem().size() > 1) {
            tv_order_more_before.setCompoundDrawables(null, null, mList.get(position).isOriginalShowAll() ? drawableHide : drawableShow, null);
            tv_order_more_before.setText(mList.get(position).isOriginalShowAll() ? "收起"
                    : String.format("还有%s件置换商品", mList.get(position).getListOriginalItem().size() - 1));
            originalAdapter.resetItemCount(mList.get(position).isOriginalShowAll() ? mList.get(position).getListOriginalItem().size() : 1);
        }
        tv_order_more_before.setVisibility(mList.get(position).getListOriginalItem().size() > 1 ? View.VISIBLE : View.GONE);

        if (mList.get(position).getListSubstituteItem().size() > 1) {
            tv_order_more_after.setCompoundDrawables(null, null, mList.get(position).isSubstituteShowAll() ? drawableHide : drawableShow, null);
            tv_order_more_after.setText(mList.get(position).isSubstituteShowAll() ? "收起"
                    : String.format("还有%s件置换后商品", mList.get(position).getListSubstituteItem().size() - 1));
            substituteAdapter.resetItemCount(mList.get(position).isSubstituteShowAll() ? mList.get(position).getListSubstituteItem().size() : 1);
        }
        tv_order_more_after.setVisibility(mList.get(position).getListSubstituteItem().size() > 1 ? View.VISIBLE : View.GONE);

        tv_order_more_before.setOnClickListener(v -> {
            // The item count is set from the state before the flag is flipped: an expanded list
            // collapses to 1 and a collapsed list expands to full size. The flag is then inverted,
            // and the icon and text are redrawn to match, without rebinding the card.
            originalAdapter.resetItemCount(mList.get(position).isOriginalShowAll() ? 1 : mList.get(position).getListOriginalItem().size());
            mList.get(position).setOriginalShowAll(!mList.get(position).isOriginalShowAll());
            tv_order_more_before.setCompoundDrawables(null, null, mList.get(position).isOriginalShowAll() ? drawableHide : drawableShow, null);
            tv_order_more_before.setText(mList.get(position).isOriginalShowAll() ? "收起"
                    : String.format("还有%s件置换商品", mList.get(position).getListOriginalItem().size() - 1));
        });
        tv_order_more_after.setOnClickListener(v -> {
            // Mirrors the toggle above, for the substitute list.
            substituteAdapter.resetItemCount(mList.get(position).isSubstituteShowAll() ? 1 : mList.get(position).getListSubstituteItem().size());
            mList.get(position).setSubstituteShowAll(!mList.get(position).isSubstituteShowAll());
            tv_order_more_after.setCompoundDrawables(null, null, mList.get(position).isSubstituteShowAll() ? drawableHide : drawableShow, null);
            tv_order_more_after.setText(mList.get(position).isSubstituteShowAll() ? "收起"
                    : String.format("还有%s件置换后商品", mList.get(position).getListSubstituteItem().size() - 1));
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Implemented by the host screen; every click path in the card goes through one of these three
     * methods.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);

        void onCancelClick(String orderNo, int position);

        void onPayClick(String orderNo, int position, double needPayAmount);
    }

}
