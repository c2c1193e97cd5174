/*
 * Binds each activity order to an order card and works out from its status which of the pay and
 * cancel buttons show. The goods appear in a nested list that does not scroll and folds to two
 * items. Whether a card is expanded lives in the expanded set, keyed by order id, so it survives
 * recycling. The "more" label flips that membership and rebinds only its own card. Taps on the
 * card, on any goods row, on cancel and on pay all reach OnItemClickListener with the outer
 * position. That field is read only when a tap fires, so it must be set before the user can tap.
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.misalix.R;
import com.misalix.model.php.PhpActOrderListRespModel;
import com.misalix.utils.GetColorUtil;
import com.misalix.utils.GlideUtils;
import com.misalix.utils.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 活动订单：one activity order a card, on the same card as the order query list: number, status,
 * the first two goods (all of them once expanded), count and total. As ActOrderDetailPresenter
 * reads the status, status 1 can be paid and cancelled, status 2 only cancelled.
 */
public class ActOrderFragmentAdapter extends RecyclerView.Adapter<RecycleViewHolder> {

    private final List<PhpActOrderListRespModel.ListBean> mLists;
    protected Context mContext;
    private OnItemClickListener onItemClickListener;
    /**
     * Both icons are loaded once here and shared by every card.
     */
    private final Drawable drawableShow;
    private final Drawable drawableHide;
    /** Ids of the orders whose goods list is expanded. */
    private final Set<Integer> expanded = new HashSet<>();

    /**
     * Every callback gets the card's position in mLists, not a goods row's position; onPayClick
     * also passes the order total as the amount to pay.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);

        void onCancelClick(String orderNo, int position);

        void onPayClick(String orderNo, int position, double payMoney, long orderId);
    }

    public ActOrderFragmentAdapter(List<PhpActOrderListRespModel.ListBean> mLists, Context mContext) {
        this.mLists = mLists;
        this.mContext = mContext;
        drawableShow = mContext.getResources().getDrawable(R.mipmap.img_show);
        drawableHide = mContext.getResources().getDrawable(R.mipmap.img_hide);
        // setCompoundDrawables draws a drawable within its own bounds, so without these bounds the
        // icons would have zero size and not show.
        drawableShow.setBounds(0, 0, drawableShow.getMinimumWidth(), drawableShow.getMinimumHeight());
        drawableHide.setBounds(0, 0, drawableHide.getMinimumWidth(), drawableHide.getMinimumHeight());
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All cards use one layout, which is shared with the order query list; each bind below
        // resets every view it changes.
        return new RecycleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_order_query_fragment, parent, false));
    }

    @Override
    public void onBindViewHolder(RecycleViewHolder holder, int position) {
        PhpActOrderListRespModel.ListBean order = mLists.get(position);
        View layout_pay_info = holder.getView(R.id.layout_pay_info);
        TextView tv_order_more = holder.getView(R.id.tv_order_more);
        TextView tv_order_cancel = holder.getView(R.id.tv_order_cancel);
        TextView tv_order_to_pay = holder.getView(R.id.tv_order_to_pay);
        TextView tv_order_to_logistics = holder.getView(R.id.tv_order_to_logistics);
        TextView tv_order_no = holder.getView(R.id.tv_order_no);
        TextView tv_order_type = holder.getView(R.id.tv_order_type);
        RecyclerView rv_order = holder.getView(R.id.rv_order);

        tv_order_no.setText(String.format("订单编号：%s", order.getOrderNo()));
        tv_order_type.setText(order.getStatusDesc());
        holder.setText(R.id.tv_order_total_num, String.format("共%s件商品，合计：", order.getTotalNum()));
        // The pattern gives two decimals and grouping, e.g. 1234.5 becomes "¥1,234.50".
        holder.setText(R.id.tv_order_total_price, new DecimalFormat("¥#,##0.00").format(order.getTotalPrice()));

        // A long press copies the order number.
        tv_order_no.setOnLongClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("text", order.getOrderNo()));
            ToastUtils.showShortCenterToast("订单编号复制成功");
            // Returning false leaves the long press unconsumed.
            return false;
        });

        // Status 1 shows pay and cancel, status 2 only cancel, and any other status hides the
        // whole pay row. The status text is red for 1 and 2 and grey otherwise; logistics is never
        // offered on this list.
        boolean canPay = order.getStatus() == 1;
        boolean canCancel = order.getStatus() == 1 || order.getStatus() == 2;
        layout_pay_info.setVisibility(canCancel ? View.VISIBLE : View.GONE);
        tv_order_to_pay.setVisibility(canPay ? View.VISIBLE : View.GONE);
        tv_order_cancel.setVisibility(canCancel ? View.VISIBLE : View.GONE);
        tv_order_to_logistics.setVisibility(View.GONE);
        // The labels are set on every bind so a recycled holder always shows these words.
        tv_order_to_pay.setText("去支付");
        tv_order_cancel.setText("取消订单");
        tv_order_type.setTextColor(GetColorUtil.getColor(mContext, canCancel ? R.color.clo_DD8675 : R.color.black_4D));

        // A null goods list is treated as empty, which shows no goods and hides the "more" label.
        List<PhpActOrderListRespModel.ListBean.ItemListBean> items = order.getItemList() == null
                ? new ArrayList<>() : order.getItemList();
        // With 5 goods folded, the first 2 show and the label reads "还有3件商品" with the show icon;
        // once expanded, all 5 show and the label reads "收起". With 2 or fewer goods, all show and
        // the label is hidden.
        boolean isShowAll = expanded.contains(order.getId());
        List<PhpActOrderListRespModel.ListBean.ItemListBean> shown = new ArrayList<>(items);
        tv_order_more.setVisibility(items.size() > 2 ? View.VISIBLE : View.GONE);
        tv_order_more.setCompoundDrawables(null, null, isShowAll ? drawableHide : drawableShow, null);
        tv_order_more.setText(isShowAll ? "收起" : String.format("还有%s件商品", items.size() - 2));
        if (!isShowAll && items.size() > 2) {
            // The slice is copied, so the nested adapter does not hold a view into the order's own
            // list.
            shown = new ArrayList<>(items.subList(0, 2));
        }
        // Vertical scrolling is turned off so the nested list lays out all its rows and the outer
        // list does the scrolling.
        rv_order.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        final List<PhpActOrderListRespModel.ListBean.ItemListBean> goods = shown;
        // A fresh nested adapter on every bind always matches the current fold state and the order
        // now in this holder.
        CommonRecycleviewAdapter<PhpActOrderListRespModel.ListBean.ItemListBean> adapter = new CommonRecycleviewAdapter<PhpActOrderListRespModel.ListBean.ItemListBean>(goods, mContext, R.layout.item_item_order_query_fragment) {
            @Override
            protected void onBindView(RecycleViewHolder itemHolder, int itemPosition) {
                ImageView iv_order_picture = itemHolder.getView(R.id.iv_order_picture);
                GlideUtils.showImageView(mContext, goods.get(itemPosition).getGoodsImg(), iv_order_picture, 0, RoundedCornersTransformation.CornerType.ALL);
                itemHolder.setText(R.id.tv_order_title, goods.get(itemPosition).getGoodsName());
                itemHolder.setText(R.id.tv_per_price, new DecimalFormat("¥#,##0.00").format(goods.get(itemPosition).getPrice()));
                itemHolder.setText(R.id.tv_order_num, String.format("x %s", goods.get(itemPosition).getNum()));
            }
        };
        rv_order.setAdapter(adapter);
        // A tap on a goods row acts like a tap on the card, and a long press does nothing.
        // CommonRecycleviewAdapter makes rows clickable only once this listener is set, and
        // setting it rebinds the rows already shown.
        adapter.setOnItemClickListener(new CommonRecycleviewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int itemPosition) {
                onItemClickListener.onItemClick(position);
            }

            @Override
            public void onItemLongClick(View view, int itemPosition) {
            }
        });

        holder.getView(R.id.layout_root).setOnClickListener(v -> onItemClickListener.onItemClick(position));
        tv_order_cancel.setOnClickListener(v -> onItemClickListener.onCancelClick(order.getOrderNo(), position));
        tv_order_to_pay.setOnClickListener(v -> onItemClickListener.onPayClick(order.getOrderNo(), position, order.getTotalPrice(), order.getId()));
        // remove returns false when the id was absent, so the id is added instead; each tap
        // toggles the card, and notifyItemChanged rebinds just this card with the new state.
        tv_order_more.setOnClickListener(v -> {
            if (!expanded.remove(order.getId())) {
                expanded.add(order.getId());
            }
            notifyItemChanged(position);
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no cards.
        return mLists == null ? 0 : mLists.size();
    }
}
