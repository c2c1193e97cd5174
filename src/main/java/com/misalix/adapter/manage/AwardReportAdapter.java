/*
 * Binds report rows: user name, authorization code and provincial agent. Each value is copied as
 * it is into its own text view, with no formatting and no click handling.
 */
package com.misalix.adapter.manage;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.misalix.R;
import com.misalix.model.resp.reward.RewardReportRespModel;

public class AwardReportAdapter extends BaseQuickAdapter<RewardReportRespModel.ListBean, BaseViewHolder> {
    public AwardReportAdapter() {
        super(R.layout.item_award_report);
    }

    @Override
    protected void convert(BaseViewHolder holder, RewardReportRespModel.ListBean item) {
        holder.setText(R.id.tv_award_report_name, item.getUserName());
        holder.setText(R.id.tv_authorization_code, item.getAuthCode());
        holder.setText(R.id.tv_attribution, item.getProvincialAgent());
    }
}
