/*
 * Binds order entries to the offline payment order detail row. It takes the format strings for
 * order number, payment method, total and source from resources, and each format gets one
 * argument. Six views report clicks through the child click listener with the row position. Among
 * them are the refuse and confirm-agree buttons, the copy buttons and the payment voucher.
 */
package com.misalix.adapter.order;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.misalix.R;
import com.misalix.model.resp.OrderConfirmedRespModel;
import com.misalix.utils.GlideUtils;

public class OfflinePayNoApproveOrderDetailAdapter extends BaseQuickAdapter<OrderConfirmedRespModel.ListBean, BaseViewHolder> {

    public OfflinePayNoApproveOrderDetailAdapter() {
        super(R.layout.item_offline_payment_order_detail);
        addChildClickViewIds(R.id.tv_op_order_detail,
                R.id.rtv_op_copy_details_order_number,
                R.id.rtv_op_copy_details_order_source,
                R.id.rtv_op_order_detail_refuse,
                R.id.rtv_op_order_detail_confirm_agree,
                R.id.tv_payment_voucher);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderConfirmedRespModel.ListBean item) {
        ImageView ivAvatar = holder.getView(R.id.ifv_op_order_detail_avatar);
        GlideUtils.showImageView(item.getUserHeadImg(), ivAvatar);
        // User name and code are joined with two spaces.
        holder.setText(R.id.tv_op_order_detail_user_name, item.getUserName() + "  " + item.getUserCode());
        holder.setText(R.id.tv_op_details_order_number, String.format(getContext().getString(R.string.order_number_format), item.getOrderNo()));
        holder.setText(R.id.tv_op_details_method_format, String.format(getContext().getString(R.string.payment_method_format), item.getPayTypeDesc()));
        holder.setText(R.id.tv_op_details_total_cost, String.format(getContext().getString(R.string.total_cost_format), item.getTotalPrice()));
        // The source argument is assembled first and passed as one value. It holds the original
        // user name, the code and a literal ￥ before the original total, separated by two spaces.
        holder.setText(R.id.tv_op_details_order_source,
                String.format(getContext().getString(R.string.order_source_format),
                        item.getOriginalUserName() + "  " + item.getOriginalUserCode() + "  ￥" + item.getOriginalTotalPrice()));
    }
}
