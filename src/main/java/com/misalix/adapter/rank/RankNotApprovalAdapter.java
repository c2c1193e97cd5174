/*
 * Binds one row of a pending upgrade request. convert fills the same fields as the approved list,
 * but into views with the "_not" ids. Four child views, including the refuse and agree buttons,
 * forward taps to the owner's item-child-click listener.
 */
package com.misalix.adapter.rank;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.misalix.R;
import com.misalix.model.resp.rank.RankUpgradeRespModel;
import com.misalix.utils.GlideUtils;

/**
 * Description:未同意审批
 */

public class RankNotApprovalAdapter extends BaseQuickAdapter<RankUpgradeRespModel.ListBean, BaseViewHolder> {

    public RankNotApprovalAdapter() {
        super(R.layout.item_rank_not_approved);
        // The refuse and agree taps are only reported here; the adapter neither changes the entry
        // nor removes the row.
        addChildClickViewIds(R.id.iv_rank_phone_not, R.id.view_block_rank_not_detail, R.id.tv_rank_refuse_not, R.id.tv_rank_agree_not);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankUpgradeRespModel.ListBean item) {
        GlideUtils.showCircleImageViewToAvatar(item.getPreLevelAvater(), helper.getView(R.id.iv_rank_user_avatar_not));
        helper.setText(R.id.tv_rank_user_name_not, item.getApplyUserName());
        helper.setText(R.id.tv_rank_time_not, item.getApplyTime());
        // With a previous level "A" and a requested level "B", the row reads "A→B".
        helper.setText(R.id.tv_rank_upgrade_not, item.getPreLevelName() + "→" + item.getApplyLevelName());
        helper.setText(R.id.tv_rank_previous_not, item.getParentUserName());
    }
}
