/*
 * Holds a list of notices. Each notice has a display time, a subject, content and a string id, all
 * read through getters only.
 */
package com.misalix.model.resp.message;

import java.util.List;

/**
 * Reply data of ApiService#getNoticeList.
 */
public class NoticeListRespModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        /**
         * The time is kept as a String, so any formatting is whatever the text already holds.
         * Nothing here parses it as a date.
         */
        private String createTimeDisplay;
        private String subject;
        private String content;
        private String id;

        public String getCreateTimeDisplay() {
            return createTimeDisplay;
        }

        public String getSubject() {
            return subject;
        }

        public String getContent() {
            return content;
        }

        public String getId() {
            return id;
        }
    }
}
