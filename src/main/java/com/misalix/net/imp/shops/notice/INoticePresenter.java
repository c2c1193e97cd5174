/*
 * Presenter contract for the notice screen: load the notice detail, mark notices read, and trigger
 * the one-tap order accept.
 */
package com.misalix.net.imp.shops.notice;

import com.misalix.model.req.NoticeReadReqModel;

public interface INoticePresenter {
    //获取消息详情
    void getNoticeDetail(int type);

    //消息阅读
    void noticeRead(NoticeReadReqModel readModel);

    //一键接单
    void noticeReceiveWarn();
}
