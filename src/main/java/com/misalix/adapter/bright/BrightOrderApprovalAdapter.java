/*
 * Binds order-approval rows whose layout depends on the status given at construction. Status 1
 * shows the unpaid block with agree-to-all, and 2 shows it with payment-to-all, hiding the
 * operation area for level 7. Status 3 or 4 swaps to the finished and closed detail block. Every
 * row gets the same avatar and user name, and the item string is not read. Taps on the detail,
 * copy and both bulk buttons reach the child-click listener.
 */
package com.misalix.adapter.bright;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.misalix.R;
import com.misalix.utils.GlideUtils;
import com.misalix.utils.SpfUtils;

public class BrightOrderApprovalAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Per the case comments, 2 is approved, 3 finished and 4 closed; any value outside 1 to 4 sets
     * only the avatar and name.
     */
    private int pageStatus;

    public BrightOrderApprovalAdapter(int status) {
        super(R.layout.item_bright_order_approval);
        pageStatus = status;
        addChildClickViewIds(R.id.tv_b_order_detail
                , R.id.rtv_b_copy_details_order_number, R.id.rtv_b_copy_details_order_source
                , R.id.rtv_agree_to_all, R.id.rtv_payment_to_all);
    }

    @Override
    protected void convert(BaseViewHolder holder, String s) {
        ImageView avatar = holder.getView(R.id.ifv_order_approval_avatar);
        GlideUtils.showImageView("https://oss.example/cn/upload/20191205/2bf682815ddb17bbbdc83fbc0ddeee4d.jpg"
                , avatar);
        holder.setText(R.id.tv_order_approval_user_name, "测试用户甲  AHYAA");

        switch (pageStatus) {
            case 1:
                // setGone with true hides a view and false shows it, so status 1 hides the
                // finished block and shows the unpaid block.
                holder.setGone(R.id.cl_b_order_finish_closed, true);
                holder.setGone(R.id.cl_b_order_no_pay_approval, false);
                holder.setGone(R.id.tv_b_purchasing_object, true);
                holder.setGone(R.id.tv_b_total_actually_paid, true);
                holder.setGone(R.id.cl_payment_agree_operate, false);
                holder.setGone(R.id.rtv_agree_to_all, false);
                // In status 1 only the agree-to-all button is visible; payment-to-all appears only
                // in status 2.
                holder.setGone(R.id.rtv_payment_to_all, true);

                holder.setText(R.id.tv_b_order_quantity, String.format(getContext().getString(R.string.order_quantity_format), "5"));
                holder.setText(R.id.tv_b_total_receivable, String.format(getContext().getString(R.string.total_receivable_format), "30000.00"));
                break;
            case 2://2.已审批的订单
                holder.setGone(R.id.cl_b_order_finish_closed, true);
                holder.setGone(R.id.cl_b_order_no_pay_approval, false);
                holder.setGone(R.id.cl_payment_agree_operate, false);
                holder.setGone(R.id.rtv_agree_to_all, true);
                holder.setGone(R.id.rtv_payment_to_all, false);
                // The level-7 override must come after the defaults above: it re-hides the
                // operation area just shown and reveals the placeholder view.
                String levelId = SpfUtils.getLevelId(getContext());
                if (Integer.parseInt(levelId) == 7) {//一级
                    holder.setGone(R.id.cl_payment_agree_operate, true);
                    holder.setGone(R.id.tv_b_purchasing_object, true);
                    holder.setGone(R.id.view_level_two_placeholder, false);
                }

                holder.setText(R.id.tv_b_order_quantity, String.format(getContext().getString(R.string.order_quantity_format), "5"));
                holder.setText(R.id.tv_b_total_receivable, String.format(getContext().getString(R.string.total_receivable_format), "30000.00"));
                // These texts are set even when the level-7 branch hid their views, so they are
                // ready if the row is shown again.
                holder.setText(R.id.tv_b_purchasing_object, String.format(getContext().getString(R.string.purchasing_object_format), "测试用户丙 HDAAA"));
                holder.setText(R.id.tv_b_total_actually_paid, String.format(getContext().getString(R.string.total_actually_paid_format), "30000.00"));
                break;
            // Statuses 3 and 4 fall through to identical binding; only the detail block's texts
            // are filled.
            case 3://3.已结束的订单  4.关闭的订单
            case 4:
                holder.setGone(R.id.cl_b_order_finish_closed, false);
                holder.setGone(R.id.cl_b_order_no_pay_approval, true);

                holder.setText(R.id.tv_b_details_order_number, String.format(getContext().getString(R.string.order_number_format), "BB201909201832451726"));
                holder.setText(R.id.tv_b_details_method_format, String.format(getContext().getString(R.string.payment_method_format), "线下支付"));
                holder.setText(R.id.tv_b_details_total_cost, String.format(getContext().getString(R.string.total_cost_format), "1000.00"));
                holder.setText(R.id.tv_b_details_order_source, String.format(getContext().getString(R.string.order_source_format), "测试用户丁  A1011101  ￥1200.00"));
                holder.setText(R.id.tv_b_details_your_purchase, String.format(getContext().getString(R.string.your_purchase_format), "800.00"));
                break;
        }
    }
}
