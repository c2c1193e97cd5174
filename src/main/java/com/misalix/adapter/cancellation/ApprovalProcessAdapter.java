/*
 * Draws an approval timeline with one node per row. The node's status picks its icon and
 * description colour, and the operate date is shown under it. The connecting line below a node is
 * removed for the final row, so the timeline ends at the last node.
 */
package com.misalix.adapter.cancellation;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.misalix.R;
import com.misalix.model.resp.cancellation.CancelApproveDetailRespModel;

public class ApprovalProcessAdapter extends BaseQuickAdapter<CancelApproveDetailRespModel.NodesBean, BaseViewHolder> {
    public ApprovalProcessAdapter() {
        super(R.layout.item_approval_process);
    }

    @Override
    protected void convert(BaseViewHolder holder, CancelApproveDetailRespModel.NodesBean item) {
        // Status 1 and any status other than 2 or 3 use the faded 60% colour. Status 2 and 3 use
        // the solid colour. Each of the four branches sets both the icon and the colour, so
        // recycled rows never keep the previous node's style.
        if (item.getStatus() == 1) {
            holder.setImageResource(R.id.iv_process_status, R.mipmap.icon_process_finish);
            holder.setText(R.id.tv_approval_explanation, item.getDesc()).setTextColor(R.id.tv_approval_explanation, getContext().getResources().getColor(R.color.black_202020_transparent_60));
        } else if (item.getStatus() == 2) {
            holder.setImageResource(R.id.iv_process_status, R.mipmap.icon_process_in);
            holder.setText(R.id.tv_approval_explanation, item.getDesc()).setTextColor(R.id.tv_approval_explanation, getContext().getResources().getColor(R.color.clo_202020));
        } else if (item.getStatus() == 3) {
            holder.setImageResource(R.id.iv_process_status, R.mipmap.icon_process_refuse);
            holder.setText(R.id.tv_approval_explanation, item.getDesc()).setTextColor(R.id.tv_approval_explanation, getContext().getResources().getColor(R.color.clo_202020));
        } else {
            holder.setImageResource(R.id.iv_process_status, R.mipmap.icon_process_no_approval);
            holder.setText(R.id.tv_approval_explanation, item.getDesc()).setTextColor(R.id.tv_approval_explanation, getContext().getResources().getColor(R.color.black_202020_transparent_60));
        }
        holder.setText(R.id.tv_initiate_approval_time, item.getOperateDate());
        // Positions start at zero, so adding one lets the value be compared with the count. With 3
        // nodes, the row at position 2 gives 3 == 3 and its line is gone. On every other row,
        // setGone(false) makes the line visible again.
        int itemNumber = holder.getAdapterPosition() + 1;
        holder.setGone(R.id.view_process_line, itemNumber == getItemCount());
    }
}
