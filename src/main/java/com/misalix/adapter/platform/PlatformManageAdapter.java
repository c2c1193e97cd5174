/*
 * Binds platform order rows for one page status fixed at construction, showing amount, time, item
 * count and status text. The status decides which controls appear: 1 shows the invalid action, 2
 * shows the withdraw action, and 3 hides the second divider line. The message-view button is
 * hidden on every row.
 */
package com.misalix.adapter.platform;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.misalix.R;
import com.misalix.model.resp.PlatformManagePageRespModel;

public class PlatformManageAdapter extends BaseQuickAdapter<PlatformManagePageRespModel.ListBean, BaseViewHolder> {
    private int pageStatus;

    public PlatformManageAdapter(int pageStatus) {
        super(R.layout.item_platform_manage);
        this.pageStatus = pageStatus;
        // Clicks on these three views go to the adapter's child-click listener instead of the row
        // click listener.
        addChildClickViewIds(R.id.view_block_platform_manage_detail, R.id.tv_platform_manage_invalid, R.id.rtv_platform_manage_withdraw);
    }

    @Override
    protected void convert(BaseViewHolder holder, PlatformManagePageRespModel.ListBean item) {
        holder.setImageResource(R.id.iv_wallet_icon, R.mipmap.icon_platform_recharge_wallet);

        holder.setText(R.id.tv_platform_manage_fee, String.format(getContext().getString(R.string.fee_format), item.getOrderAmount()));
        holder.setText(R.id.tv_platform_manage_time, item.getOrderTime());
        holder.setText(R.id.tv_platform_manage_num, String.format("数量：%s", item.getItemNum()));
        holder.setText(R.id.tv_platform_manage_status, String.format("状态：%s", item.getStatusDesc()));

        // Status 1 shows only the invalid text, status 2 only the withdraw button, and status 3
        // shows neither and also drops the divider.
        holder.setGone(R.id.view_line2,pageStatus == 3);
        holder.setGone(R.id.tv_platform_manage_invalid,pageStatus != 1);
        holder.setGone(R.id.rtv_platform_manage_withdraw,pageStatus != 2);
        holder.setGone(R.id.rtv_platform_manage_message_view, true);
    }

}
