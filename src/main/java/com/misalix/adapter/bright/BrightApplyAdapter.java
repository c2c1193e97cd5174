/*
 * Shows one condition text per string item, marked as passed, with the status arrow always hidden.
 * The connector line is dropped on the last row, and taps on the operate view reach the
 * child-click listener.
 */
package com.misalix.adapter.bright;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.misalix.R;

/**
 * 描述 ：开通光之幼
 */
public class BrightApplyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public BrightApplyAdapter() {
        super(R.layout.item_upgrade_conditions);
        addChildClickViewIds(R.id.view_upgrade_status_operate);
    }

    @Override
    protected void convert(BaseViewHolder holder, String bean) {
        TextView tvUpgradeStatusTips = holder.getView(R.id.tv_upgrade_status_tips);
        TextView tvUpgradeConditions = holder.getView(R.id.tv_upgrade_conditions);
        ImageView ivUpgradeStatus = holder.getView(R.id.iv_upgrade_status_arrow);
        ivUpgradeStatus.setVisibility(View.GONE);

        tvUpgradeStatusTips.setText("已通过");
        tvUpgradeConditions.setText(bean);
        // The line is hidden only when position + 1 equals the item count; with 3 items, position
        // 2 hides it and positions 0 and 1 keep it.
        holder.setGone(R.id.iv_upgrade_line, holder.getAdapterPosition() + 1 == getItemCount());
    }

}
