/*
 * View contract for notice results. The view gets the caller's type, the server code and the
 * detail, and provides a Context.
 */
package com.misalix.net.imp.shops.notice;

import android.content.Context;

import com.misalix.model.resp.NoticeDetailRespModel;

public interface INoticeView {
    //消息中心详情
    void successDetail(int type, int code, NoticeDetailRespModel respModel);

    Context getContext();
}
