/*
 * Binds platform recharge order rows for a page status fixed at construction. The status picks the
 * status label from a string array and decides which action controls show. Each item's own flag
 * decides whether its order-view button is hidden. The amount, trade count and creation time come
 * straight from the item.
 */
package com.misalix.adapter.platform;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.misalix.R;
import com.misalix.model.resp.platform.PlatformRechargeOrderRespModel;

public class PlatformRechargeAdapter extends BaseQuickAdapter<PlatformRechargeOrderRespModel.ListBean, BaseViewHolder> {
    private int pageStatus;
    public PlatformRechargeAdapter(int pageStatus) {
        super(R.layout.item_platform_recharge);
        this.pageStatus = pageStatus;
        addChildClickViewIds(R.id.view_block_platform_regular_detail, R.id.tv_platform_recharge_invalid, R.id.rtv_platform_recharge_withdraw);
    }

    @Override
    protected void convert(BaseViewHolder holder, PlatformRechargeOrderRespModel.ListBean item) {
        //获取数组内容
        String[] stringArray = getContext().getResources().getStringArray(R.array.platform_recharge_tab);
        holder.setImageResource(R.id.iv_wallet_icon, R.mipmap.icon_platform_recharge_wallet);

        holder.setText(R.id.tv_platform_regular_wallet_recharge, String.format(getContext().getResources().getString(R.string.platform_regular_wallet_recharge), item.getRechargeMoney()));
        // Labels are indexed from status minus one, so status 1 shows the first entry of
        // platform_recharge_tab and status 4 the fourth.
        holder.setText(R.id.tv_platform_regular_status, stringArray[pageStatus-1]);
        holder.setText(R.id.tv_number_people, String.valueOf(item.getTradeNumber()));
        holder.setText(R.id.tv_platform_recharge_time, item.getCreateTime());

        // The second divider is hidden for statuses 3 and 4, while status 1 shows the invalid text
        // and status 2 the withdraw button.
        holder.setGone(R.id.view_line2,pageStatus == 3 || pageStatus==4);
        holder.setGone(R.id.tv_platform_recharge_invalid,pageStatus != 1);
        holder.setGone(R.id.rtv_platform_recharge_withdraw,pageStatus != 2);

        // A true viewDetailsStatus hides the order-view button for that row only.
        holder.setGone(R.id.rtv_platform_order_view, item.isViewDetailsStatus());

    }
}
