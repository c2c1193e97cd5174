package com.misalix.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.misalix.R;
import com.misalix.model.resp.upgrade.ApprovalMenuRespModel;
import com.misalix.utils.StringUtils;

/**
 * 我的审批：one row per approval category with its name, the count of waiting items, the latest
 * item's text and time. A tap on the row goes to the item-child listener (MyApprovalActivity picks
 * the screen by route).
 */
public class ApprovalAdapter extends BaseQuickAdapter<ApprovalMenuRespModel, BaseViewHolder> {

    public ApprovalAdapter() {
        super(R.layout.item_approval_menu);
        addChildClickViewIds(R.id.layout_approval_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, ApprovalMenuRespModel item) {
        holder.setText(R.id.tv_approval_name, item.getName());
        // The count shows only when something waits; 100 and more read "99+".
        holder.setText(R.id.tv_approval_sum, item.getSum() > 99 ? "99+" : String.valueOf(item.getSum()));
        holder.setGone(R.id.tv_approval_sum, item.getSum() <= 0);
        holder.setText(R.id.tv_approval_desc, StringUtils.isEmpty(item.getDesc()) ? "" : item.getDesc());
        holder.setText(R.id.tv_approval_time, StringUtils.isEmpty(item.getTime()) ? "" : item.getTime());
    }
}
