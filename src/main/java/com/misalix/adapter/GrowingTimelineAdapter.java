/*
 * Shows growth-timeline steps as a numbered list of member types with their explanations.
 */
package com.misalix.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.misalix.R;
import com.misalix.model.resp.GrowingTimelineRespModel;

public class GrowingTimelineAdapter extends BaseQuickAdapter<GrowingTimelineRespModel, BaseViewHolder> {

    public GrowingTimelineAdapter() {
        super(R.layout.item_growing_timeline);
    }

    @Override
    protected void convert(BaseViewHolder holder, GrowingTimelineRespModel growingTimelineRespModel) {
        // Numbers start at 1 from the adapter position, so position 0 shows "1".
        holder.setText(R.id.tv_growing_number, holder.getAdapterPosition() + 1 + "");
        holder.setText(R.id.tv_member_type, growingTimelineRespModel.getMemberType());
        holder.setText(R.id.tv_member_growing_explanation, growingTimelineRespModel.getMemberGrowingExplanation());
        // The connecting line is hidden only on the last row, where position + 1 equals the item
        // count.
        holder.setGone(R.id.tv_growing_line, holder.getAdapterPosition() + 1 == getItemCount());
    }
}
