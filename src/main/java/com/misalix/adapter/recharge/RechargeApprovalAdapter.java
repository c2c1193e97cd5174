/*
 * Binds one recharge request row and decides which action buttons it shows. The decision uses the
 * current user's level read from stored preferences, the page status fixed at construction and the
 * add-agent flag set by setAddAgentPage. Only level 7 users see any buttons, and which ones
 * depends on the page status. Taps on the phone icon, the row block and both buttons go to the
 * owner's item-child-click listener.
 */
package com.misalix.adapter.recharge;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.laoluo.shapewidget.RadiusTextView;
import com.misalix.R;
import com.misalix.model.resp.recharge.RechargeApproveRespModel;
import com.misalix.utils.GlideUtils;
import com.misalix.utils.SpfUtils;

/**
 * description:充值审批
 */
public class RechargeApprovalAdapter extends BaseQuickAdapter<RechargeApproveRespModel.ListBean, BaseViewHolder> {
    private int pageStatus;
    /**
     * Read only in convert; with page status 0 it hides the refuse button.
     */
    private boolean isAddAgentPage;

    public RechargeApprovalAdapter(int pageStatus) {
        super(R.layout.item_recharge_approve);
        this.pageStatus = pageStatus;
        addChildClickViewIds(R.id.iv_recharge_phone, R.id.view_block, R.id.rtv_recharge_refuse, R.id.rtv_add_in_platform_recharge);
    }

    /**
     * No refresh is triggered here, so rows already on screen keep their old buttons until they
     * are rebound.
     */
    public void setAddAgentPage(boolean addAgentPage) {
        isAddAgentPage = addAgentPage;
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeApproveRespModel.ListBean item) {
        GlideUtils.showCircleImageViewToAvatar(item.getUserProfileImage(), helper.getView(R.id.iv_recharge_user_avatar));
        helper.setText(R.id.tv_recharge_user_name, item.getUserName());
        helper.setText(R.id.tv_recharge_time, item.getRechargeDate());
        helper.setText(R.id.tv_recharge_wallet_name, item.getWalletName() + getContext().getString(R.string.regular_recharge));
        helper.setText(R.id.tv_recharge_wallet_money, "￥" + item.getRechargeAmount());
        helper.setText(R.id.tv_recharge_previous, item.getParentUserName());
        helper.setText(R.id.tv_recharge_relation, item.getRelation());
        View viewLine2 = helper.getView(R.id.view_line2);
        RadiusTextView rtvRechargeRefuse = helper.getView(R.id.rtv_recharge_refuse);
        RadiusTextView rtvAddInPlatformRecharge = helper.getView(R.id.rtv_add_in_platform_recharge);
        // The stored level id is parsed on every bind. A non-numeric value makes Integer.parseInt
        // throw NumberFormatException.
        int userLevel = Integer.parseInt(SpfUtils.getLevelId(getContext()));
        // For any level other than 7, all three action views are hidden, whatever the page status.
        if (userLevel == 7) {
            if (pageStatus == 0) {
                viewLine2.setVisibility(View.VISIBLE);
                // With page status 0, the add-in-platform button always shows, and refuse shows
                // only when the add-agent flag is false.
                rtvRechargeRefuse.setVisibility(isAddAgentPage ? View.GONE : View.VISIBLE);
                rtvAddInPlatformRecharge.setVisibility(View.VISIBLE);
            } else if (pageStatus == 7) {
                viewLine2.setVisibility(View.VISIBLE);
                rtvRechargeRefuse.setVisibility(View.VISIBLE);
                rtvAddInPlatformRecharge.setVisibility(View.GONE);

                // Under page status 7, only refuse is shown, and it gets these text and stroke
                // colours. They are set on each bind, so the styling holds on recycled rows too.
                rtvRechargeRefuse.getDelegate()
                        .setTextColor(getContext().getResources().getColor(R.color.clo_202020))
                        .setStrokeColor(getContext().getResources().getColor(R.color.clo_221E1F))
                        .setStrokePressedColor(getContext().getResources().getColor(R.color.clo_221E1F));
            } else {
                // Every page status other than 0 and 7 shows no actions, even for level 7 users.
                viewLine2.setVisibility(View.GONE);
                rtvRechargeRefuse.setVisibility(View.GONE);
                rtvAddInPlatformRecharge.setVisibility(View.GONE);
            }
        } else {
            viewLine2.setVisibility(View.GONE);
            rtvRechargeRefuse.setVisibility(View.GONE);
            rtvAddInPlatformRecharge.setVisibility(View.GONE);
        }

    }
}
