/*
 * Renders one row per already-handled cancellation application: start date, avatar, applicant
 * name, the parent user's name and relation, then a process time whose label depends on which list
 * the adapter was built for. Taps on phone, profile and details are registered as child clicks, so
 * whatever child-click listener is set on the adapter receives them along with the row position.
 */
package com.misalix.adapter.cancellation;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.misalix.R;
import com.misalix.model.resp.cancellation.CancelApproveRespModel;
import com.misalix.utils.GlideUtils;

public class AgreeApprovalAdapter extends BaseQuickAdapter<CancelApproveRespModel.ListBean, BaseViewHolder> {

    /**
     * Fixed at construction and used to pick the label for the process time: 2 for agree, 3 for
     * refuse, 4 for invalid.
     */
    private int pageStatus;

    public AgreeApprovalAdapter(int pageStatus) {
        super(R.layout.item_cancellation_agree_approved);
        this.pageStatus = pageStatus;
        addChildClickViewIds(R.id.iv_phone, R.id.tv_ta_profile,
                R.id.tv_approval_details);
    }

    @Override
    protected void convert(BaseViewHolder holder, CancelApproveRespModel.ListBean item) {
        holder.setText(R.id.tv_start_time, getContext().getString(R.string.start_time) + item.getApplyDate());
        GlideUtils.showCircleImageViewToAvatar(item.getUserProfileImage(), holder.getView(R.id.iv_user_avatar));
        holder.setText(R.id.tv_user_name, item.getUserName());
        holder.setText(R.id.tv_previous, item.getParentUserName());
        holder.setText(R.id.tv_relation, item.getRelation());
        // Any other pageStatus leaves tv_agree_time untouched, so it keeps whatever text the
        // layout or a recycled row last held.
        switch (pageStatus) {
            case 2:
                //同意
                holder.setText(R.id.tv_agree_time, getContext().getString(R.string.agree_time) + item.getProcessDate());
                break;
            case 3:
                //拒绝
                holder.setText(R.id.tv_agree_time, getContext().getString(R.string.refuse_time) + item.getProcessDate());
                break;
            case 4:
                //失效
                holder.setText(R.id.tv_agree_time, getContext().getString(R.string.invalid_time) + item.getProcessDate());
                break;
        }
    }
}
