/*
 * Lists shipments. Each row shows the carrier with a trailing full-width colon, the tracking
 * number, and a nested vertical list of that shipment's goods. Taps on copy and on the
 * track-logistics button are child clicks, handled by whatever listener is set on the adapter.
 */
package com.misalix.adapter.manage;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.misalix.R;
import com.misalix.model.resp.reward.LogisticsDetailRespModel;

public class LogisticsDetailsAdapter extends BaseQuickAdapter<LogisticsDetailRespModel.ListBean, BaseViewHolder> {
    public LogisticsDetailsAdapter() {
        super(R.layout.item_logistics_details);
        addChildClickViewIds(R.id.tv_logistics_num_copy,
                R.id.rtv_check_look_logistics);
    }

    @Override
    protected void convert(BaseViewHolder holder, LogisticsDetailRespModel.ListBean item) {
        holder.setText(R.id.tv_logistics_name, item.getExpressCompany() + "：");
        holder.setText(R.id.tv_logistics_number, item.getExpressNo());
        RecyclerView recyclerView = holder.getView(R.id.rv_logistics_details);
        // Turning nested scrolling off keeps the inner goods list from scrolling on its own inside
        // the outer list.
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);

        // A fresh layout manager and inner adapter are built on every bind, so a recycled row
        // never shows the previous shipment's goods.
        LogisticsAwardGoodsAdapter mLogisticsAwardGoodsAdapter = new LogisticsAwardGoodsAdapter();
        recyclerView.setAdapter(mLogisticsAwardGoodsAdapter);
        mLogisticsAwardGoodsAdapter.setList(item.getGoodsList());
    }
}
