/*
 * Holds one notice id as an int.
 */
package com.misalix.model.req;

public class NoticeReadReqModel {
    private int noticeId;

    /**
     * The constructor goes through setNoticeId, so construction and later updates store the id the
     * same way.
     */
    public NoticeReadReqModel(int noticeId) {
        setNoticeId(noticeId);
    }

    public int getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(int noticeId) {
        this.noticeId = noticeId;
    }
}
