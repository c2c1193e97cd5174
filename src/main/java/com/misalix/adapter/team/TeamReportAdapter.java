package com.misalix.adapter.team;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.misalix.R;
import com.misalix.model.resp.team.OrderReportRespModel;

/**
 * 团队报表：one team member a row, under the column header that TeamReportFragment adds: the
 * member's name, authorisation code and the number of orders not yet processed.
 */
public class TeamReportAdapter extends BaseQuickAdapter<OrderReportRespModel.ListBean, BaseViewHolder> {

    public TeamReportAdapter() {
        super(R.layout.item_team_report_row);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderReportRespModel.ListBean item) {
        holder.setText(R.id.tv_report_name, item.getUserName());
        holder.setText(R.id.tv_report_code, item.getAuthCode());
        holder.setText(R.id.tv_report_count, String.valueOf(item.getNotFinishedSum()));
    }
}
