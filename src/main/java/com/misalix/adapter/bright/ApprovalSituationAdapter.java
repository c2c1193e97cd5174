/*
 * Binds each string item into an approval-situation row where every field gets fixed text except
 * the order number, which ends with the item string. Taps on the four copy buttons reach the
 * child-click listener.
 */
package com.misalix.adapter.bright;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.misalix.R;

/**
 * 描述 ：审批情况
 */
public class ApprovalSituationAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ApprovalSituationAdapter() {
        super(R.layout.item_approval_situation);
        addChildClickViewIds(R.id.rtv_copy_current_processor, R.id.rtv_copy_order_initiator
                , R.id.rtv_copy_order_number, R.id.rtv_copy_order_source);
    }

    @Override
    protected void convert(BaseViewHolder holder, String s) {
        holder.setText(R.id.tv_current_processor, "测试用户甲  AHDDA");
        holder.setText(R.id.tv_order_initiator, "测试用户乙  HSGUIA");
        // The item is appended as is, so item "7" makes the shown number end in 7.
        holder.setText(R.id.tv_order_number, "BB201909201832451726" + s);
        holder.setText(R.id.tv_total_cost, "￥30000.00");
        holder.setText(R.id.tv_order_source, "测试用户丁  A1011101  ￥1200.00");
    }

}
