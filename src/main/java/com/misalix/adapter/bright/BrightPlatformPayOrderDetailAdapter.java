/*
 * Binds platform-payment order detail rows: a fixed avatar loaded through GlideUtils, a user name,
 * a payment number and order fields formatted through string resources. The item string is not
 * read, so every row shows the same values. Taps on order details and the two copy buttons reach
 * the child-click listener.
 */
package com.misalix.adapter.bright;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.misalix.R;
import com.misalix.utils.GlideUtils;

/**
 * 描述 ：平台付款订单详情
 */
public class BrightPlatformPayOrderDetailAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public BrightPlatformPayOrderDetailAdapter() {
        super(R.layout.item_platform_pay_order_detail);
        addChildClickViewIds(R.id.tv_order_details,
                R.id.rtv_copy_details_order_number, R.id.rtv_copy_details_order_source);
    }

    @Override
    protected void convert(BaseViewHolder holder, String o) {
        ImageView avatar = holder.getView(R.id.ifv_order_details_avatar);
        GlideUtils.showImageView("https://oss.example/cn/upload/20191205/2bf682815ddb17bbbdc83fbc0ddeee4d.jpg"
                , avatar);
        holder.setText(R.id.tv_order_details_payment_number, String.format(getContext().getString(R.string.payment_number), "338281293848192"));
        holder.setText(R.id.tv_order_details_user_name, "测试用户甲");

        holder.setText(R.id.tv_details_order_number, String.format(getContext().getString(R.string.order_number_format), "BB201909201832451726"));
        // Amounts are passed as already formatted strings such as "1000.00", so their decimal
        // places come from the literal and not from the format resource.
        holder.setText(R.id.tv_details_method_format, String.format(getContext().getString(R.string.payment_method_format), "线下支付"));
        holder.setText(R.id.tv_details_total_cost, String.format(getContext().getString(R.string.total_cost_format), "1000.00"));
        holder.setText(R.id.tv_details_order_source, String.format(getContext().getString(R.string.order_source_format), "测试用户丁  A1011101  ￥1200.00"));
        holder.setText(R.id.tv_details_your_purchase, String.format(getContext().getString(R.string.your_purchase_format), "800.00"));
    }

}
