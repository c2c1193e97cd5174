package com.misalix.adapter.scan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.misalix.R;
import com.misalix.model.resp.scan.ShipListRespModel;

/**
 * 发货/收货记录：one shipping order a row: order number (with a copy button), kind (type 1 a
 * shipment, any other a retail order), state (status 1 unfinished, any other finished) and time.
 * The copy button and the record link go to the item-child listener. listType is the list the rows
 * belong to (the callers pass 1).
 */
public class ShippingListAdapter extends BaseQuickAdapter<ShipListRespModel.ListBean, BaseViewHolder> {

    private final int listType;

    public ShippingListAdapter(int listType) {
        super(R.layout.item_shipping_list);
        this.listType = listType;
        addChildClickViewIds(R.id.rtv_ship_copy, R.id.view_ship_record);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShipListRespModel.ListBean item) {
        holder.setText(R.id.tv_ship_order_no, String.format("订单编号：%s", item.getOrderNo()));
        holder.setText(R.id.tv_ship_type, item.getType() == 1 ? "发货单" : "零售单");
        holder.setText(R.id.tv_ship_status, item.getStatus() == 1 ? "未完成" : "已完成");
        holder.setTextColor(R.id.tv_ship_status, getContext().getResources().getColor(item.getStatus() == 1 ? R.color.clo_DD8675 : R.color.black_99));
        holder.setText(R.id.tv_ship_time, item.getCreateTime());
        holder.setGone(R.id.rtv_ship_copy, listType != 1);
    }
}
