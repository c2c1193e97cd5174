/*
 * Binds one read-only row per order in a platform payment order detail. Each row is filled with
 * the avatar, status, payment number, user, order number, payment method and prices from that
 * item. No state is kept between rows. Clicks on the details text and the two copy controls are
 * reported as child clicks.
 */
package com.misalix.adapter.platform;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.misalix.R;
import com.misalix.model.resp.platform.PlatformPaymentOrderDetailsRespModel;
import com.misalix.utils.GlideUtils;

public class PlatformPayOrderDetailAdapter extends BaseQuickAdapter<PlatformPaymentOrderDetailsRespModel.ListBean, BaseViewHolder> {
    public PlatformPayOrderDetailAdapter() {
        super(R.layout.item_platform_pay_order_detail);
        // Clicks on these three views go to the adapter's child-click listener rather than the row
        // click listener.
        addChildClickViewIds(R.id.tv_order_details, R.id.rtv_copy_details_order_number, R.id.rtv_copy_details_order_source);
    }

    @Override
    protected void convert(BaseViewHolder holder, PlatformPaymentOrderDetailsRespModel.ListBean item) {
        GlideUtils.showImageView(item.getUserHeadImg(), holder.getView(R.id.ifv_order_details_avatar));
        // The status text turns clo_DD8675 only when its description is exactly "NOT_APPROVED";
        // any other text, including a different case, uses black_4D.
        holder.setText(R.id.rtv_order_details_status,item.getStatusDesc()).setTextColor(R.id.rtv_order_details_status,getContext().getResources().getColor(item.getStatusDesc().equals("NOT_APPROVED") ? R.color.clo_DD8675 : R.color.black_4D));
        holder.setText(R.id.tv_order_details_payment_number, String.format(getContext().getString(R.string.payment_number), item.getPlatformPaymentOrderNo()));
        holder.setText(R.id.tv_order_details_user_name,item.getUserName());
        holder.setText(R.id.tv_details_order_number, String.format(getContext().getString(R.string.order_number_format), item.getOrderNo()));
        holder.setText(R.id.tv_details_method_format, String.format(getContext().getString(R.string.payment_method_format), item.getPayTypeDesc()));
        holder.setText(R.id.tv_details_total_cost, String.format(getContext().getString(R.string.total_cost_format), item.getParentTotalPrice()));
        // The source is built as name, two spaces, code, two spaces and a yuan price, so name A,
        // code B and price 10 give "A  B  ￥10" inside the format.
        holder.setText(R.id.tv_details_order_source, String.format(getContext().getString(R.string.order_source_format), item.getOriginalUserName() + "  " + item.getOriginalUserCode() + "  ￥" + item.getOriginalTotalPrice()));
        holder.setText(R.id.tv_details_your_purchase, String.format(getContext().getString(R.string.your_purchase_format), item.getTotalPrice()));
    }
}
