/*
 * Binds one team member row, with photo, level name, name, auth code and phone, for picking a
 * receiver during an offline scan.
 */
package com.misalix.adapter.scan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.misalix.R;
import com.misalix.model.resp.scan.UserInTeamRespModel;
import com.misalix.utils.GlideUtils;

/**
 * description:线下扫码时选择收货人
 */
public class OfflineScanToWhomAdapter extends BaseQuickAdapter<UserInTeamRespModel, BaseViewHolder> {

    public OfflineScanToWhomAdapter() {
        super(R.layout.item_offline_scan_to_whom);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInTeamRespModel item) {
        // Uses the plain image loader, so any face shape comes from the layout view.
        GlideUtils.showImageView(item.getPicture(), helper.getView(R.id.ifv_to_whom_user_face));
        helper.setText(R.id.rtv_to_whom_agent_level, item.getLevelName());
        helper.setText(R.id.tv_to_whom_user_name, item.getName());
        helper.setText(R.id.tv_to_whom_auth_code, "授权码：" + item.getCode());
        helper.setText(R.id.tv_to_whom_phone_number, "手机号：" + item.getPhone());
    }
}
