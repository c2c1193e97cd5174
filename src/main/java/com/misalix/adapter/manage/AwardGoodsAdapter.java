/*
 * Shows the goods in a reward: a picture, the name, the price prefixed with the currency-symbol
 * string, and the quantity written as "x N".
 */
package com.misalix.adapter.manage;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.misalix.R;
import com.misalix.model.resp.reward.GoodsListBean;
import com.misalix.utils.GlideUtils;

public class AwardGoodsAdapter extends BaseQuickAdapter<GoodsListBean, BaseViewHolder> {
    public AwardGoodsAdapter() {
        super(R.layout.item_award_goods);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsListBean item) {
        GlideUtils.showImageView(item.getGoodsImg(), holder.getView(R.id.iv_award_goods_pic));
        holder.setText(R.id.tv_award_goods_name, item.getGoodsName());
        holder.setText(R.id.tv_award_goods_price, getContext().getString(R.string.yuan_symbol) + item.getPrice());
        holder.setText(R.id.tv_award_goods_number, "x " + item.getNum());
        // Hides the divider under the last row only. For example, with 4 goods, position 3 plus 1
        // equals 4 and the line is gone.
        int itemNumber = holder.getAdapterPosition() + 1;
        holder.setGone(R.id.view_award_goods_line, itemNumber == getItemCount());
    }
}
