/*
 * Binds the goods of a shipment record, one row per ScanGoodsBean, with picture, name, price,
 * confirmation status, small code and quantity. The divider depends on getItemCount(), so the last
 * row has no line.
 */
package com.misalix.adapter.scan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.misalix.R;
import com.misalix.model.resp.scan.ScanGoodsBean;
import com.misalix.utils.GlideUtils;

/**
 * description:发货单商品适配器
 */
public class ShipmentGoodsAdapter extends BaseQuickAdapter<ScanGoodsBean, BaseViewHolder> {
    public ShipmentGoodsAdapter() {
        super(R.layout.item_shipment_record_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScanGoodsBean item) {
        // The status label is always shown here, unlike the ship-order option in the invoice goods
        // list.
        GlideUtils.showImageView(item.getPicture(), helper.getView(R.id.iv_ship_record_goods_img));
        helper.setText(R.id.tv_ship_record_goods_name, item.getSpuName());
        helper.setText(R.id.tv_ship_record_goods_price,"¥"+item.getPrice());
        // A confirmed good gets the black_4D colour and an unconfirmed one gets clo_DD8675. Both
        // are looked up on each bind.
        helper.setText(R.id.tv_ship_record_goods_status, item.isStatus() ? "已确认" : "未确认")
                .setTextColor(R.id.tv_ship_record_goods_status, getContext().getResources().getColor(item.isStatus() ? R.color.black_4D : R.color.clo_DD8675));
        helper.setText(R.id.tv_ship_record_small_code, "小码："+item.getSmallBarCode());
        helper.setText(R.id.tv_ship_record_goods_num, "x " + item.getNum());
        // The line hides when position + 1 equals getItemCount(). With 5 rows, only position 4
        // loses its line.
        helper.setVisible(R.id.view_line1, helper.getLayoutPosition() + 1 != getItemCount());
    }
}
