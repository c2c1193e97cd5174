/*
 * Binds each expense-order entry into a fee-approval row: the avatar, names, time and amounts are
 * formatted through string resources, and then the code decides whether the divider and the refuse
 * and submit buttons show. That decision combines three inputs: the page status fixed at
 * construction, the flag from setAddAgentPage and the level id read from SpfUtils on every bind.
 * Because convert reads the flag at bind time, changing it affects only rows bound afterwards
 * unless the list is refreshed.
 */
package com.misalix.adapter.approval;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.laoluo.shapewidget.RadiusTextView;
import com.misalix.R;
import com.misalix.model.resp.ExpenseOrderPageRespModel;
import com.misalix.utils.GlideUtils;
import com.misalix.utils.SpfUtils;

public class FeeApprovalAdapter extends BaseQuickAdapter<ExpenseOrderPageRespModel.ListBean, BaseViewHolder> {

    /**
     * Per the inline comment, 1 is pending and 3 is approved; convert treats any value other than
     * 3 as pending.
     */
    private int pageStatus;//页面类型 1.待审批差额款  3.已审批差额款
    private boolean isAddAgentPage;//是否是添加代理商页面过来

    public FeeApprovalAdapter(int status) {
        super(R.layout.item_fee_approve);
        pageStatus = status;
        // Registering these ids makes the library forward taps on them, with the item position, to
        // the adapter's child-click listener.
        addChildClickViewIds(R.id.view_block, R.id.rtv_fee_refuse, R.id.rtv_fee_add_platform_submit);
    }

    public void setAddAgentPage(boolean addAgentPage) {
        isAddAgentPage = addAgentPage;
    }

    @Override
    protected void convert(BaseViewHolder holder, ExpenseOrderPageRespModel.ListBean bean) {
        GlideUtils.showCircleImageViewToAvatar(bean.getOriginAvatar(), holder.getView(R.id.iv_fee_user_avatar));
        holder.setText(R.id.tv_fee_user_name, String.format(getContext().getString(R.string.fee_sponsor_format), bean.getOriginAuthName()));
        holder.setText(R.id.tv_fee_time, bean.getOrderTime());
        holder.setText(R.id.tv_fee_aggregate_amount, String.format(getContext().getString(R.string.fee_aggregate_amount_format), bean.getOriginOrderAmount()));
        holder.setText(R.id.tv_fee_approver, String.format(getContext().getString(R.string.fee_approver_format), bean.getOrderAuthName()));
        holder.setText(R.id.tv_fee_referral_fee, String.format(getContext().getString(R.string.fee_referral_fee), bean.getOrderAmount()));
        holder.setText(R.id.tv_fee_superior, String.format(getContext().getString(R.string.fee_superior_format), bean.getOriginParentAuthName()));

        View lineView = holder.getView(R.id.view_line2);
        RadiusTextView refuseView = holder.getView(R.id.rtv_fee_refuse);
        RadiusTextView submitView = holder.getView(R.id.rtv_fee_add_platform_submit);
        String levelId = SpfUtils.getLevelId(getContext());
        // Integer.parseInt needs the stored level id to be a decimal integer string; otherwise it
        // throws NumberFormatException and the bind stops.
        if (Integer.parseInt(levelId) == 7) {//一级
            // Every branch sets all three views explicitly, because a recycled holder would
            // otherwise keep the visibility from its previous item.
            if (pageStatus == 3) {//3.已审批差额款
                lineView.setVisibility(View.GONE);
                refuseView.setVisibility(View.GONE);
                submitView.setVisibility(View.GONE);
            } else {//1.待审批差额款
                lineView.setVisibility(View.VISIBLE);
                // Rows on a pending page opened from the add-agent page lose only the refuse
                // button; the divider and submit stay.
                refuseView.setVisibility(isAddAgentPage ? View.GONE : View.VISIBLE);
                submitView.setVisibility(View.VISIBLE);
            }
        } else {
            lineView.setVisibility(View.GONE);
            refuseView.setVisibility(View.GONE);
            submitView.setVisibility(View.GONE);
        }
    }
}
