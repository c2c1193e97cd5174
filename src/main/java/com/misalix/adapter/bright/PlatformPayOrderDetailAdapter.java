/*
 * Binds each row of a string list to an order-detail card. convert loads an avatar through
 * GlideUtils and fills seven text views by inserting literal values into format strings taken from
 * resources.
 */
package com.misalix.adapter.bright;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.misalix.R;
import com.misalix.utils.GlideUtils;

public class PlatformPayOrderDetailAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PlatformPayOrderDetailAdapter() {
        super(R.layout.item_platform_pay_order_detail);
        // Registering these three ids makes taps on the details link and the two copy buttons
        // reach the host through the adapter's child-click listener.
        addChildClickViewIds(R.id.tv_order_details, R.id.rtv_copy_details_order_number, R.id.rtv_copy_details_order_source);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        String userAvatar = "https://cdn.example/cn/upload/20191205/2bf682815ddb17bbbdc83fbc0ddeee4d.jpg";
        GlideUtils.showImageView(userAvatar, holder.getView(R.id.ifv_order_details_avatar));
        // The resource format must hold a placeholder that accepts a string, since String.format
        // inserts the literal into it; the same pattern repeats for each field below.
        holder.setText(R.id.tv_order_details_payment_number, String.format(getContext().getString(R.string.payment_number), "338281293848192"));
        holder.setText(R.id.tv_order_details_user_name, "示例用户");
        holder.setText(R.id.tv_details_order_number, String.format(getContext().getString(R.string.order_number_format), "BB201909201832451726"));
        holder.setText(R.id.tv_details_method_format, String.format(getContext().getString(R.string.payment_method_format), "线下支付"));
        holder.setText(R.id.tv_details_total_cost, String.format(getContext().getString(R.string.total_cost_format), "1000.00"));
        holder.setText(R.id.tv_details_order_source, String.format(getContext().getString(R.string.order_source_format), "测试买家  A1011101  ￥1200.00"));
        holder.setText(R.id.tv_details_your_purchase, String.format(getContext().getString(R.string.your_purchase_format), "800.00"));
    }
}
