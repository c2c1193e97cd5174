/*
 * Single-choice reason list like SelectFeedbackAdapter, except the choice is marked by showing or
 * hiding one select icon instead of swapping checked and unchecked images.
 */
package com.misalix.adapter.manage;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.misalix.R;
import com.misalix.model.resp.reward.RewardConfigRespModel;

public class SelectReasonAdapter extends BaseQuickAdapter<RewardConfigRespModel.ListFeedbackReasonBean, BaseViewHolder> {

    /**
     * Defaults to 0, so the first row's icon is visible at first. setSelectPosition redraws every
     * row to move it.
     */
    private int selectPosition;

    public SelectReasonAdapter() {
        super(R.layout.item_feedback_reason);
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, RewardConfigRespModel.ListFeedbackReasonBean item) {
        holder.setText(R.id.tv_reason, item.getDesc());
        holder.setVisible(R.id.iv_reason_select, holder.getAdapterPosition() == selectPosition);
    }
}
