/*
 * Binds platform payment order rows for a page status fixed at construction. Each row shows
 * amounts and counts through resource format strings. Each row also gets its own nested
 * four-column grid of payment voucher images. Tapping a voucher opens the large-image viewer. A
 * repeat tap is ignored when the double-click check reports one.
 */
package com.misalix.adapter.platform;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.misalix.R;
import com.misalix.adapter.recharge.PaymentVoucherAdapter;
import com.misalix.model.resp.platform.PlatformPaymentOrderRespModel;
import com.misalix.utils.CheckBigImageUtils;
import com.misalix.utils.DoubleClickUtils;

public class PlatformPaymentOrderAdapter extends BaseQuickAdapter<PlatformPaymentOrderRespModel.ListBean, BaseViewHolder> {
    private int pageStatus;
    public PlatformPaymentOrderAdapter(int pageStatus) {
        super(R.layout.item_platform_payment_order);
        this.pageStatus = pageStatus;
        addChildClickViewIds(R.id.tv_payment_order_details,R.id.rtv_platform_payment_cancel_order);
    }

    @Override
    protected void convert(BaseViewHolder holder, PlatformPaymentOrderRespModel.ListBean item) {
        holder.setText(R.id.tv_payment_number, String.format(getContext().getString(R.string.platform_payment_no), item.getOrderNo()));
        // The order count is concatenated with an empty string so that a number fills the format
        // argument as text.
        holder.setText(R.id.tv_submit_order_number, String.format(getContext().getString(R.string.submit_order_number_format), item.getOrderNum() + ""));
        holder.setText(R.id.tv_confirm_funds, String.format(getContext().getString(R.string.confirm_funds_format), item.getReceiveAmount()));
        holder.setText(R.id.tv_submit_total_fee, String.format(getContext().getString(R.string.submit_total_platform_fee_format), item.getPlatformPaymentAmount()));
        // Only status 1 shows the cancel-order group.
        holder.setGone(R.id.group_platform_cancel_order,pageStatus != 1);
        // The voucher group is hidden when the image list is empty, but the grid below is still
        // set up with that list.
        holder.setGone(R.id.group_platform_payment_voucher,item.getImgs().size()<=0);
        RecyclerView recyclerView = holder.getView(R.id.rv_platform_payment_voucher);
        // Four columns scrolling vertically; nested scrolling is turned off so the grid does not
        // scroll apart from the outer list.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false));
        recyclerView.setNestedScrollingEnabled(false);
        // A new voucher adapter is created on every bind, so a recycled row never shows the images
        // of the item bound to it before.
        PaymentVoucherAdapter paymentVoucherAdapter = new PaymentVoucherAdapter();
        recyclerView.setAdapter(paymentVoucherAdapter);
        paymentVoucherAdapter.setList(item.getImgs());
        paymentVoucherAdapter.setOnItemClickListener((adapter, view, position) -> {
            // When the double-click check returns true, the tap is dropped before the viewer
            // opens.
            if (DoubleClickUtils.check())
                return;
            CheckBigImageUtils.checkBigImage(getContext(), adapter.getData(), position, recyclerView, R.id.iv_payment_voucher, true);
        });
    }
}
