/*
 * Fills the same offline payment order detail layout as OfflinePayNoApproveOrderDetailAdapter, but
 * from OrderListDetailForSkipRespModel entries. The shared fields are set first. Then the confirm
 * button gets a new label and is hidden depending on the level id stored through SpfUtils. The
 * same six views report clicks through the child click listener.
 */
package com.misalix.adapter.order;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.misalix.R;
import com.misalix.model.resp.order.OrderListDetailForSkipRespModel;
import com.misalix.utils.GlideUtils;
import com.misalix.utils.SpfUtils;

public class OfflinePaymentNoPayOrderDetailAdapter extends BaseQuickAdapter<OrderListDetailForSkipRespModel.ListBean, BaseViewHolder> {

    public OfflinePaymentNoPayOrderDetailAdapter() {
        super(R.layout.item_offline_payment_order_detail);
        addChildClickViewIds(R.id.tv_op_order_detail,
                R.id.rtv_op_copy_details_order_number,
                R.id.rtv_op_copy_details_order_source,
                R.id.rtv_op_order_detail_refuse,
                R.id.rtv_op_order_detail_confirm_agree,
                R.id.tv_payment_voucher);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderListDetailForSkipRespModel.ListBean listBean) {
        ImageView ivAvatar = holder.getView(R.id.ifv_op_order_detail_avatar);
        GlideUtils.showImageView(listBean.getUserHeadImg(), ivAvatar);
        holder.setText(R.id.tv_op_order_detail_user_name, listBean.getUserName() + "  " + listBean.getUserCode());
        holder.setText(R.id.tv_op_details_order_number, String.format(getContext().getString(R.string.order_number_format), listBean.getOrderNo()));
        holder.setText(R.id.tv_op_details_method_format, String.format(getContext().getString(R.string.payment_method_format), listBean.getPayTypeDesc()));
        holder.setText(R.id.tv_op_details_total_cost, String.format(getContext().getString(R.string.total_cost_format), listBean.getTotalPrice()));
        // As in the no-approve adapter, the source line uses a literal ￥ and not a resource
        // string.
        holder.setText(R.id.tv_op_details_order_source,
                String.format(getContext().getString(R.string.order_source_format),
                        listBean.getOriginalUserName() + "  " + listBean.getOriginalUserCode() + "  ￥" + listBean.getOriginalTotalPrice()));
        // Every row's confirm button is labelled 确认付款 (confirm payment). The button is gone when
        // the stored level id parses to 7 and visible otherwise. A level id that is not a decimal
        // integer makes Integer.parseInt throw NumberFormatException, so binding the row fails.
        holder.setText(R.id.rtv_op_order_detail_confirm_agree, "确认付款")
                .setGone(R.id.rtv_op_order_detail_confirm_agree, Integer.parseInt(SpfUtils.getLevelId(getContext())) == 7);
    }
}
