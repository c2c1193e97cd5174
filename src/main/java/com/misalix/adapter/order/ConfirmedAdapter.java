/*
 * Binds confirmed order entries to item_order_confirmed rows, showing the buyer avatar, name,
 * order number, payment type, total and source line. One flag, set through setShowPaymentVoucher,
 * shows or hides the payment voucher view on every row. The flag is applied each time a row is
 * bound. Four views in the row, including the details and copy buttons, report clicks through the
 * child click listener.
 */
package com.misalix.adapter.order;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.misalix.R;
import com.misalix.model.resp.OrderConfirmedRespModel;
import com.misalix.utils.GlideUtils;

public class ConfirmedAdapter extends BaseQuickAdapter<OrderConfirmedRespModel.ListBean, BaseViewHolder> {


    /**
     * When false, convert hides the payment voucher view. The setter does not refresh the list, so
     * rows already on screen change only when they are bound again, for example after
     * notifyDataSetChanged.
     */
    private boolean isShowPaymentVoucher;
    private int pageStatus;

    public ConfirmedAdapter(int pageStatus) {
        super(R.layout.item_order_confirmed);
        this.pageStatus = pageStatus;
        addChildClickViewIds(R.id.tv_order_details,R.id.tv_payment_voucher,R.id.rtv_copy_order_no,R.id.rtv_copy_order_source);
    }

    public void setShowPaymentVoucher(boolean showPaymentVoucher) {
        isShowPaymentVoucher = showPaymentVoucher;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OrderConfirmedRespModel.ListBean listBean) {
        GlideUtils.showCircleImageViewToAvatar(listBean.getUserHeadImg(), baseViewHolder.getView(R.id.iv_order_user_avatar));
        baseViewHolder.setText(R.id.tv_order_user_name,listBean.getUserName());
        baseViewHolder.setText(R.id.tv_order_number,listBean.getOrderNo());
        baseViewHolder.setText(R.id.tv_order_fee_types,listBean.getPayTypeDesc());
        // Read once per row and used as the prefix for both amounts, so a total of 99.00 shows as
        // this symbol followed by 99.00.
        String yuanSymbol = getContext().getString(R.string.yuan_symbol);
        baseViewHolder.setText(R.id.tv_order_total_cost,yuanSymbol+listBean.getTotalPrice());
        // Source line: the original user name, the code and the symbol-prefixed original total,
        // joined by single spaces.
        baseViewHolder.setText(R.id.tv_order_platform_logistics,listBean.getOriginalUserName()+" "+listBean.getOriginalUserCode()+" "+yuanSymbol+listBean.getOriginalTotalPrice());
        baseViewHolder.setGone(R.id.tv_payment_voucher,!isShowPaymentVoucher);
    }
}
