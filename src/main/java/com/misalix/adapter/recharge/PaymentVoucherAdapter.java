/*
 * Shows each voucher image URL in its list as a rounded image with a corner value of 4.
 */
package com.misalix.adapter.recharge;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.misalix.R;
import com.misalix.utils.GlideUtils;

/**
 * description:付款凭证
 */
public class PaymentVoucherAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public PaymentVoucherAdapter() {
        super(R.layout.item_payment_voucher);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The item string is passed straight to the image loader as the source.
        GlideUtils.showRoundImageView(item, helper.getView(R.id.iv_payment_voucher), 4);
    }
}
