/*
 * Lists levels with a lock icon, name, upgrade text, arrow and divider, styled by the item's
 * canUpgrade flag. The divider is left off the final row.
 */
package com.misalix.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.misalix.R;
import com.misalix.model.resp.upgrade.UpgradeLevelRespModel;

public class UpgradeLevelAdapter extends BaseQuickAdapter<UpgradeLevelRespModel, BaseViewHolder> {

    public UpgradeLevelAdapter() {
        super(R.layout.item_upgrade_level);
    }

    @Override
    protected void convert(BaseViewHolder helper, UpgradeLevelRespModel item) {

        // canUpgrade true gives the not-unlocked icon, a clo_202020 name, black_99 status text and
        // a visible arrow. false gives the unlocked icon, both texts in black_4D and no arrow.
        helper.setImageResource(R.id.iv_upgrade_lock,item.isCanUpgrade() ? R.mipmap.icon_not_unlocked : R.mipmap.icon_unlocked);
        helper.setText(R.id.tv_level_type,item.getLevelName()).setTextColor(R.id.tv_level_type,getContext().getResources().getColor(item.isCanUpgrade() ? R.color.clo_202020 : R.color.black_4D));
        helper.setText(R.id.tv_upgrade_status,item.getUpgradeDesc()).setTextColor(R.id.tv_upgrade_status,getContext().getResources().getColor(item.isCanUpgrade() ? R.color.black_99 : R.color.black_4D));
        helper.setGone(R.id.iv_upgrade_arrow,!item.isCanUpgrade());
        helper.setGone(R.id.view_upgrade_level_line,helper.getLayoutPosition() + 1 == getItemCount());
    }
}
