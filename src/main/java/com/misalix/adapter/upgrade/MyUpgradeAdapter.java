package com.misalix.adapter.upgrade;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.misalix.R;
import com.misalix.model.resp.upgrade.MyUpgradeRespModel;

/**
 * 我的升级：one upgrade record a row (date, from-level to target level, kind of upgrade, status and
 * the last approver). pageStatus is the page's status (4 pending, 1 approved, 2 refused,
 * 3 cancelled); the status text is highlighted on the pending page.
 */
public class MyUpgradeAdapter extends BaseQuickAdapter<MyUpgradeRespModel.ListBean, BaseViewHolder> {

    private final int pageStatus;

    public MyUpgradeAdapter(int pageStatus) {
        super(R.layout.item_my_upgrade);
        this.pageStatus = pageStatus;
    }

    @Override
    protected void convert(BaseViewHolder holder, MyUpgradeRespModel.ListBean item) {
        holder.setText(R.id.tv_upgrade_date, item.getOperationDate());
        holder.setText(R.id.tv_upgrade_status, item.getStatusDesc());
        holder.setTextColor(R.id.tv_upgrade_status, getContext().getResources().getColor(pageStatus == 4 ? R.color.clo_DD8675 : R.color.black_99));
        holder.setText(R.id.tv_upgrade_level, String.format("%s → %s", item.getUserLevelName(), item.getTargetLevelName()));
        holder.setText(R.id.tv_upgrade_desc, item.getUpgradeDesc());
        holder.setText(R.id.tv_upgrade_approver, String.format("审批人：%s", item.getLastApproveUser() == null ? "" : item.getLastApproveUser()));
    }
}
