package com.misalix.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.misalix.R;
import com.misalix.model.resp.upgrade.MyUpgradeRespModel;

/**
 * 代理回归：the records of one page of AgentReturnActivity, shown like the upgrade records
 * (date, from-level to target level, description, status, last approver). The status text is
 * highlighted on the first page (pageStatus 0).
 */
public class AgentReturnAdapter extends BaseQuickAdapter<MyUpgradeRespModel.ListBean, BaseViewHolder> {

    private final int pageStatus;

    public AgentReturnAdapter(int pageStatus) {
        super(R.layout.item_my_upgrade);
        this.pageStatus = pageStatus;
    }

    @Override
    protected void convert(BaseViewHolder holder, MyUpgradeRespModel.ListBean item) {
        holder.setText(R.id.tv_upgrade_date, item.getOperationDate());
        holder.setText(R.id.tv_upgrade_status, item.getStatusDesc());
        holder.setTextColor(R.id.tv_upgrade_status, getContext().getResources().getColor(pageStatus == 0 ? R.color.clo_DD8675 : R.color.black_99));
        holder.setText(R.id.tv_upgrade_level, String.format("%s → %s", item.getUserLevelName(), item.getTargetLevelName()));
        holder.setText(R.id.tv_upgrade_desc, item.getUpgradeDesc());
        holder.setText(R.id.tv_upgrade_approver, String.format("审批人：%s", item.getLastApproveUser() == null ? "" : item.getLastApproveUser()));
    }
}
