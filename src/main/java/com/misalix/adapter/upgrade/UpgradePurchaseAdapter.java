package com.misalix.adapter.upgrade;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.misalix.R;

/**
 * 升级进货单：one row per entry, the entry being the quantity as text, with add and subtract
 * buttons (item-child clicks). In select mode (editing) the buttons give way to a select mark.
 */
public class UpgradePurchaseAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private boolean setSelectStatus;

    public UpgradePurchaseAdapter() {
        super(R.layout.item_upgrade_purchase);
        addChildClickViewIds(R.id.tv_purchase_add, R.id.tv_purchase_subtract);
    }

    //设置选择状态
    public void setSetSelectStatus(boolean setSelectStatus) {
        this.setSelectStatus = setSelectStatus;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_purchase_num, item);
        holder.setGone(R.id.iv_select_icon, !setSelectStatus);
        holder.setGone(R.id.tv_purchase_add, setSelectStatus);
        holder.setGone(R.id.tv_purchase_subtract, setSelectStatus);
        // One piece is the least; the subtract button is off there.
        holder.setEnabled(R.id.tv_purchase_subtract, !"1".equals(item));
    }
}
