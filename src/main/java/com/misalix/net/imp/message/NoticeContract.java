/*
 * Contract for a paged notice list: the presenter takes page, page size and type, and the view
 * receives the response model or a failure text.
 */
package com.misalix.net.imp.message;

import android.content.Context;

import com.misalix.model.resp.message.NoticeListRespModel;

public interface NoticeContract {
    interface NoticePresenter {

        void getNoticeList(int page, int pageSize, int type);

    }

    interface NoticeView {
        Context getContext();

        void fail(String msg);

        void onGetNoticeList(NoticeListRespModel noticeListRespModel);
    }

}
