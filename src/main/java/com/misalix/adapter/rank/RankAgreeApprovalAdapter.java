/*
 * Binds one row of an already-approved upgrade list per list entry. convert fills the row from the
 * entry's fields, and the clicks on the registered child views go to whatever item-child-click
 * listener the owner attaches.
 */
package com.misalix.adapter.rank;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.misalix.R;
import com.misalix.model.resp.rank.RankUpgradeRespModel;
import com.misalix.utils.GlideUtils;

/**
 * Description:已同意审批
 */

public class RankAgreeApprovalAdapter extends BaseQuickAdapter<RankUpgradeRespModel.ListBean, BaseViewHolder> {
    private int pageStatus;

    /**
     * pageStatus is stored here but never read in this adapter, so rows look the same for every
     * value passed in.
     */
    public RankAgreeApprovalAdapter(int pageStatus) {
        super(R.layout.item_rank_agree_approved);
        this.pageStatus = pageStatus;
        // These ids only send taps to the item-child-click listener; this adapter handles neither
        // the phone icon nor the whole-row tap.
        addChildClickViewIds(R.id.iv_rank_phone, R.id.cl_rank_agree_item_root);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankUpgradeRespModel.ListBean item) {
        // The avatar comes from the entry's previous-level image field, not from an applicant
        // photo field.
        GlideUtils.showCircleImageViewToAvatar(item.getPreLevelAvater(), helper.getView(R.id.iv_rank_user_avatar));
        helper.setText(R.id.tv_rank_user_name, item.getApplyUserName());
        helper.setText(R.id.tv_rank_time, item.getApplyTime());
        // The upgrade text joins the two level names with an arrow; for levels "A" and "B" the row
        // shows "A→B".
        helper.setText(R.id.tv_rank_upgrade, item.getPreLevelName() + "→" + item.getApplyLevelName());
        helper.setText(R.id.tv_rank_previous, item.getParentUserName());
    }
}
