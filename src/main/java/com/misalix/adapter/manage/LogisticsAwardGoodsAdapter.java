/*
 * Shows the goods inside one shipment using the same row layout as AwardGoodsAdapter, but never
 * sets the price view, so that view keeps its layout default. LogisticsDetailsAdapter creates one
 * instance for each shipment row.
 */
package com.misalix.adapter.manage;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.misalix.R;
import com.misalix.model.resp.reward.LogisticsDetailRespModel;
import com.misalix.utils.GlideUtils;

public class LogisticsAwardGoodsAdapter extends BaseQuickAdapter<LogisticsDetailRespModel.ListBean.GoodsListBean, BaseViewHolder> {
    public LogisticsAwardGoodsAdapter() {
        super(R.layout.item_award_goods);
    }

    @Override
    protected void convert(BaseViewHolder holder, LogisticsDetailRespModel.ListBean.GoodsListBean item) {
        GlideUtils.showImageView(item.getGoodsImg(), holder.getView(R.id.iv_award_goods_pic));
        holder.setText(R.id.tv_award_goods_name, item.getGoodsName());
        holder.setText(R.id.tv_award_goods_number, "x " + item.getNum());
        // Drops the divider only under the shipment's final goods row, by comparing the one-based
        // position with the item count.
        int itemNumber = holder.getAdapterPosition() + 1;
        holder.setGone(R.id.view_award_goods_line, itemNumber == getItemCount());
    }
}
