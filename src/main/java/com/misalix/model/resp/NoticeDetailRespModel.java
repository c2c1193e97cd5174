/*
 * A notice's title, content and display duration, all read-only.
 */
package com.misalix.model.resp;

/**
 * Reply data of ApiService#getNoticeDetail, #noticeReceiveWarn.
 */
public class NoticeDetailRespModel {

    private String title;
    private String content;
    /**
     * An int that is 0 if never set.
     */
    private int showSeconds;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getShowSeconds() {
        return showSeconds;
    }
}
