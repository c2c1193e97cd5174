/*
 * Lists transfer entries, showing each one's name and fee as formatted labels, with a voucher
 * button whose taps go to the owner's listener.
 */
package com.misalix.adapter.recharge;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.misalix.R;
import com.misalix.model.resp.recharge.RechargeDetailRespModel;

/**
 * description:转交人
 */
public class TransferPeopleAdapter extends BaseQuickAdapter<RechargeDetailRespModel.TransferList, BaseViewHolder> {

    public TransferPeopleAdapter() {
        super(R.layout.item_transfer_people);
        // Only this button is registered; the owner's handler must find the matching entry from
        // the position it receives.
        addChildClickViewIds(R.id.rtv_transfer_people_voucher);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeDetailRespModel.TransferList item) {
        // The fields are inserted with %s, so a null name or amount prints as "null".
        helper.setText(R.id.tv_transfer_people, String.format("转交人：%s", item.getTransfer_name()));
        helper.setText(R.id.tv_transfer_fee, String.format("转交费用：￥%s", item.getTransfer_money()));
    }
}
