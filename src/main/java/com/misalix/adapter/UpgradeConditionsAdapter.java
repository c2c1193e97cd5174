/*
 * Renders a vertical timeline of upgrade conditions, one row per condition with a status icon, the
 * condition text, and an optional tip and arrow. Status codes 1, 2 and 3 each pick a fixed style.
 * A status 0 row gets the current icon only when it is the first pending row, found by scanning
 * the adapter's data from the top. The connector line is hidden on the last row, and taps on the
 * operate view arrive through the base adapter's child click callback.
 */
package com.misalix.adapter;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.misalix.R;
import com.misalix.model.resp.upgrade.UpgradeConditionsRespModel;

public class UpgradeConditionsAdapter extends BaseQuickAdapter<UpgradeConditionsRespModel.ConditionsBean, BaseViewHolder> {

    /**
     * This flag allows the first pending row to get the current icon. Only the constructor and
     * setFirstNotSatisfied set it.
     */
    private boolean isFirstNotSatisfied;

    public UpgradeConditionsAdapter() {
        super(R.layout.item_upgrade_conditions);
        isFirstNotSatisfied = true;
        // Registers the operate view so that taps on it reach the child click listener set on this
        // adapter.
        addChildClickViewIds(R.id.view_upgrade_status_operate);
    }

    /**
     * Passing false makes every status 0 row use the unsatisfied icon. The change only appears on
     * rows bound after the call.
     */
    public void setFirstNotSatisfied(boolean isFirstNotSatisfied) {
        this.isFirstNotSatisfied = isFirstNotSatisfied;
    }

    /**
     * Walks the data in order and compares rows by reference, not with equals. Reaching item first
     * returns true, while meeting an earlier row with status 0 or 1 returns false. Rows with
     * status 2, 3 or other codes are passed over, and an item not found in the data also returns
     * true.
     */
    private boolean isFirstPending(UpgradeConditionsRespModel.ConditionsBean item) {
        for (UpgradeConditionsRespModel.ConditionsBean bean : getData()) {
            if (bean == item) {
                return true;
            }
            if (bean.getStatus() == 0 || bean.getStatus() == 1) {
                return false;
            }
        }
        return true;
    }
    @Override
    protected void convert(BaseViewHolder holder, UpgradeConditionsRespModel.ConditionsBean item) {
        TextView tvTips = holder.getView(R.id.tv_upgrade_status_tips);
        TextView tvConditions = holder.getView(R.id.tv_upgrade_conditions);
        ImageView arrow = holder.getView(R.id.iv_upgrade_status_arrow);
        tvTips.setText(item.getStatusDesc());
        tvConditions.setText(item.getCondition());

        int status = item.getStatus();
        // Only the first status 0, with the flag true and no earlier 0 or 1, gets the current icon. Any later 0,
        // and any code outside 0–3, falls to the last branch with the unsatisfied icon. Example:
        // [2,0,0] gives finish, current, unsatisfied. An earlier status 1 row also counts, so
        // [1,0] gives approval, unsatisfied.
        if (status == 0 && isFirstNotSatisfied && isFirstPending(item)){
            holder.setImageResource(R.id.iv_upgrade_status, R.mipmap.icon_timeline_current);
            tvTips.setVisibility(View.GONE);
            arrow.setVisibility(View.GONE);
        } else if (status == 1){
            holder.setImageResource(R.id.iv_upgrade_status, R.mipmap.icon_timeline_approval);

            tvTips.setVisibility(View.VISIBLE);
            arrow.setVisibility(View.VISIBLE);
            tvTips.setTextColor(UpgradeConditionsAdapter.this.getContext().getResources().getColor(R.color.clo_202020));
            tvConditions.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14f);
            tvConditions.setTextColor(UpgradeConditionsAdapter.this.getContext().getResources().getColor(R.color.black_4D));
        } else if (status == 2) {
            holder.setImageResource(R.id.iv_upgrade_status, R.mipmap.icon_timeline_finish);
            tvTips.setVisibility(View.VISIBLE);
            arrow.setVisibility(View.VISIBLE);
            tvTips.setTextColor(UpgradeConditionsAdapter.this.getContext().getResources().getColor(R.color.black_99));
            tvConditions.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14f);
            tvConditions.setTextColor(UpgradeConditionsAdapter.this.getContext().getResources().getColor(R.color.black_4D));
        } else if (status == 3) {
            holder.setImageResource(R.id.iv_upgrade_status, R.mipmap.icon_timeline_current);
            tvTips.setVisibility(View.VISIBLE);
            arrow.setVisibility(View.VISIBLE);
            tvTips.setTextColor(UpgradeConditionsAdapter.this.getContext().getResources().getColor(R.color.black_99));
            tvConditions.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14f);
            tvConditions.setTextColor(UpgradeConditionsAdapter.this.getContext().getResources().getColor(R.color.black_4D));
        } else {
            // Greys the condition text and hides the tip and arrow.
            holder.setImageResource(R.id.iv_upgrade_status, R.mipmap.icon_timeline_dissatisfy);
                tvTips.setVisibility(View.GONE);
                arrow.setVisibility(View.GONE);
            tvConditions.setTextColor(UpgradeConditionsAdapter.this.getContext().getResources().getColor(R.color.black_99));
        }
        // Adapter position plus one equals the count only on the final row, which has no following
        // node to connect to.
        holder.setGone(R.id.iv_upgrade_line,holder.getAdapterPosition() + 1 == getItemCount());

    }
}
