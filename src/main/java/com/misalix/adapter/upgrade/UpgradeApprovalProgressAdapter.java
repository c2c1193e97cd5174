package com.misalix.adapter.upgrade;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.misalix.R;
import com.misalix.model.php.PhpRechargeRecordRespModel;
import com.misalix.utils.StringUtils;

/**
 * 审批进度：one approver a row, in list order, on the same timeline item as the cancellation
 * approval. A row with a verify time is a finished step; one without is the step in progress.
 */
public class UpgradeApprovalProgressAdapter extends BaseQuickAdapter<PhpRechargeRecordRespModel.InfoBean, BaseViewHolder> {

    public UpgradeApprovalProgressAdapter() {
        super(R.layout.item_approval_process);
    }

    @Override
    protected void convert(BaseViewHolder holder, PhpRechargeRecordRespModel.InfoBean item) {
        boolean finished = !StringUtils.isEmpty(item.getPvr_verify_time());
        holder.setImageResource(R.id.iv_process_status, finished ? R.mipmap.icon_process_finish : R.mipmap.icon_process_in);
        StringBuilder explanation = new StringBuilder();
        for (String part : new String[]{item.getMember_level_name(), item.getPvr_verify_name(), item.getStatusDesc()}) {
            if (!StringUtils.isEmpty(part)) {
                explanation.append(explanation.length() > 0 ? " " : "").append(part);
            }
        }
        holder.setText(R.id.tv_approval_explanation, explanation.toString());
        holder.setTextColor(R.id.tv_approval_explanation, getContext().getResources().getColor(finished ? R.color.black_202020_transparent_60 : R.color.clo_202020));
        holder.setText(R.id.tv_initiate_approval_time, finished ? item.getPvr_verify_time() : "");
        // The connector line is left out after the last step.
        holder.setGone(R.id.view_process_line, holder.getAdapterPosition() + 1 == getItemCount());
    }
}
