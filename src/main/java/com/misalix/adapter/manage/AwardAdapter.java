/*
 * Lists rewards by name only, one text view per row, and registers no click handling of its own.
 */
package com.misalix.adapter.manage;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.misalix.R;
import com.misalix.model.resp.reward.RewardPageRespModel;

public class AwardAdapter extends BaseQuickAdapter<RewardPageRespModel.ListBean, BaseViewHolder> {

    public AwardAdapter() {
        super(R.layout.item_award);
    }

    @Override
    protected void convert(BaseViewHolder holder, RewardPageRespModel.ListBean item) {
        holder.setText(R.id.tv_award_name, item.getRewardName());
    }
}
