package com.misalix.adapter.wallet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.misalix.R;
import com.misalix.model.php.PhpBillRecordRespModel;

/**
 * 账单记录：one wallet record a row: its status text, time, amount and the balance after it.
 * As on the bill detail screen, category "0" is money going out ("-"), any other coming in ("+").
 */
public class BillRecordAdapter extends BaseQuickAdapter<PhpBillRecordRespModel.InfoBeanX.InfoBean, BaseViewHolder> {

    public BillRecordAdapter() {
        super(R.layout.item_bill_record);
    }

    @Override
    protected void convert(BaseViewHolder holder, PhpBillRecordRespModel.InfoBeanX.InfoBean item) {
        boolean out = "0".equals(item.getTpr_cate());
        holder.setText(R.id.tv_bill_title, item.getStatus());
        holder.setText(R.id.tv_bill_time, item.getTpr_update_time());
        holder.setText(R.id.tv_bill_amount, String.format("%s%s元", out ? "-" : "+", item.getTpr_price()));
        holder.setTextColor(R.id.tv_bill_amount, getContext().getResources().getColor(out ? R.color.clo_202020 : R.color.color_main));
        holder.setText(R.id.tv_bill_balance, String.format("余额:%s", item.getTpr_change_price()));
    }
}
