/*
 * Lists invite level models in item_invite_agent_level rows, writing only each level's name into
 * tv_agent_level.
 */
package com.misalix.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.misalix.R;
import com.misalix.model.resp.InviteLevelRespModel;

/**
 * 推荐 - 代理商 - adapter
 */
public class InviteAgentAdapter extends BaseQuickAdapter<InviteLevelRespModel, BaseViewHolder> {


    public InviteAgentAdapter() {
        super(R.layout.item_invite_agent_level);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteLevelRespModel item) {

        // No other field of the model is shown.
        helper.setText(R.id.tv_agent_level, item.getLevelName());

    }
}
