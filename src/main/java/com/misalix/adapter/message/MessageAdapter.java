/*
 * Binds each message entry to one item_message row: the title and time come from the entry's label
 * and last message time, while the icon and the content line are identical on every row.
 */
package com.misalix.adapter.message;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.misalix.R;
import com.misalix.model.resp.message.MessageRespModel;

public class MessageAdapter extends BaseQuickAdapter<MessageRespModel, BaseViewHolder> {

    public MessageAdapter() {
        super(R.layout.item_message);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MessageRespModel messageRespModel) {
            // Every row gets the wallet icon and the fixed prompt 点击查看你的钱包消息 (click to view your
            // wallet messages), whatever the entry holds.
            baseViewHolder.setImageResource(R.id.iv_message_type, R.mipmap.message_wallet);
            baseViewHolder.setText(R.id.tv_message_title, messageRespModel.getLabel());
            baseViewHolder.setText(R.id.tv_message_content, "点击查看你的钱包消息");
            baseViewHolder.setText(R.id.tv_message_time, messageRespModel.getLastMessageTime());
    }
}
