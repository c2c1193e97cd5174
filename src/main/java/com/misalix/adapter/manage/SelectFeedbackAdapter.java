/*
 * Single-choice list of feedback reasons. The row whose position equals selectPosition shows the
 * checked mark, and every other row shows the unchecked one.
 */
package com.misalix.adapter.manage;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.misalix.R;
import com.misalix.model.resp.reward.RewardConfigRespModel;

public class SelectFeedbackAdapter extends BaseQuickAdapter<RewardConfigRespModel.ListFeedbackReasonBean, BaseViewHolder> {

    /**
     * Starts at 0, so the first reason appears checked before any selection is made.
     */
    private int selectPosition;

    public SelectFeedbackAdapter() {
        super(R.layout.item_my_feedback);
    }

    /**
     * Redraws every row so the previously chosen row loses its mark.
     */
    public void setSelectPosition(int position) {
        selectPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, RewardConfigRespModel.ListFeedbackReasonBean item) {
        holder.setText(R.id.tv_my_feedback, item.getDesc());
        holder.setImageResource(R.id.iv_my_select_feedback, holder.getLayoutPosition() == selectPosition ? R.mipmap.sign_checked : R.mipmap.sign_uncheck);
    }
}
