/*
 * Shows unconfirmed offline payment groups, and the page status given at construction decides
 * which extra fields and buttons appear. Every row shows the avatar, name and code, order count
 * and total receivable. Only for page status 1 does convert fill in the purchasing object and
 * actual pay amount. In that case it also hides the agree-to-all button and shows the
 * payment-to-all button. For other statuses those views keep whatever the layout defines.
 */
package com.misalix.adapter.order;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.misalix.R;
import com.misalix.model.resp.order.OrderListForSkipRespModel;
import com.misalix.utils.GlideUtils;

public class OfflinePaymentUnconfirmedAdapter extends BaseQuickAdapter<OrderListForSkipRespModel.ListBean, BaseViewHolder> {

    /**
     * Final, so all rows in one adapter take the same branch in convert.
     */
    private final int mPageStatus;
    public OfflinePaymentUnconfirmedAdapter(int pageStatus) {
        super(R.layout.item_offline_payment_unconfirmed);
        mPageStatus = pageStatus;
        addChildClickViewIds(R.id.tv_op_unconfirmed_details,
                R.id.tv_op_reject_all_un,
                R.id.tv_op_agree_to_all_un,
                R.id.tv_op_payment_to_all_un);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderListForSkipRespModel.ListBean item) {
        ImageView ivAvatar = holder.getView(R.id.iv_op_unconfirmed_avatar);
        GlideUtils.showCircleImageViewToAvatar(item.getHeadImg(), ivAvatar);
        holder.setText(R.id.tv_op_unconfirmed_name, item.getName() + "  " + item.getCode());
        holder.setText(R.id.tv_op_order_number, String.format(getContext().getString(R.string.order_quantity_format), item.getNumber() + ""));
        holder.setText(R.id.tv_op_total_receivable, String.format(getContext().getString(R.string.total_receivable_format), item.getAllPrice()));
        // The purchasing object line joins shipper name and code with a single space before
        // formatting.
        if (mPageStatus == 1) {
            holder.setText(R.id.tv_op_purchasing_object,
                    String.format(getContext().getString(R.string.offline_purchasing_object_format),
                            item.getShipperName() + " " + item.getShipperCode()))
                    .setGone(R.id.tv_op_purchasing_object,
                            false);
            holder.setText(R.id.tv_op_actually_pay_amount,
                    String.format(getContext().getString(R.string.actually_pay_amount_format),
                            item.getPayPrice()))
                    .setGone(R.id.tv_op_actually_pay_amount,
                            false);
            holder.setGone(R.id.tv_op_agree_to_all_un,
                    true);
            holder.setGone(R.id.tv_op_payment_to_all_un,
                    false);
        }

    }
}
