/*
 * Binds each notice entry to one item_notice_list row, filling its time, subject and content text.
 */
package com.misalix.adapter.message;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.misalix.R;
import com.misalix.model.resp.message.NoticeListRespModel;

public class NoticeListAdapter extends BaseQuickAdapter<NoticeListRespModel.ListBean, BaseViewHolder> {

    public NoticeListAdapter() {
        super(R.layout.item_notice_list);
        // A tap on the notice block view is reported through the adapter's child click listener,
        // together with the row position.
        addChildClickViewIds(R.id.rtv_notice_block);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, NoticeListRespModel.ListBean listBean) {
        baseViewHolder.setText(R.id.tv_notice_time, listBean.getCreateTimeDisplay());
        baseViewHolder.setText(R.id.tv_notice_title, listBean.getSubject());
        baseViewHolder.setText(R.id.tv_notice_content, listBean.getContent());
    }
}
