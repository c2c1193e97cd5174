/*
 * Renders pending cancellation applications with the same applicant fields as the handled list,
 * using the layout's "_not" view ids and showing no process time. Taps on phone, profile, refuse
 * and agree are registered as child clicks, so the adapter's child-click listener receives them
 * with the row position.
 */
package com.misalix.adapter.cancellation;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.misalix.R;
import com.misalix.model.resp.cancellation.CancelApproveRespModel;
import com.misalix.utils.GlideUtils;

public class NotApprovalAdapter extends BaseQuickAdapter<CancelApproveRespModel.ListBean, BaseViewHolder> {

    public NotApprovalAdapter() {
        super(R.layout.item_cancellation_not_approved);
        addChildClickViewIds(R.id.iv_phone_not, R.id.tv_ta_profile_not,
                R.id.tv_refuse_not, R.id.tv_agree_not);

    }

    @Override
    protected void convert(BaseViewHolder holder, CancelApproveRespModel.ListBean item) {
        holder.setText(R.id.tv_start_time_not, getContext().getString(R.string.start_time) + item.getApplyDate());
        GlideUtils.showCircleImageViewToAvatar(item.getUserProfileImage(), holder.getView(R.id.iv_user_avatar_not));
        holder.setText(R.id.tv_user_name_not, item.getUserName());
        holder.setText(R.id.tv_previous_not, item.getParentUserName());
        holder.setText(R.id.tv_relation_not, item.getRelation());
    }
}
