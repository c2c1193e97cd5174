/*
 * Holds the order approval report: rows of userName, authCode and notFinishedSum, all kept as text
 * from the reply.
 */
package com.misalix.model.resp.team;

import java.util.List;

/**
 * Reply data of ApiService#orderApprovalReport.
 */
public class OrderReportRespModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String userName;
        private String authCode;
        /**
         * A string, so any numeric use needs parsing; nothing here does it.
         */
        private String notFinishedSum;

        public String getUserName() {
            return userName;
        }

        public String getAuthCode() {
            return authCode;
        }

        public String getNotFinishedSum() {
            return notFinishedSum;
        }
    }
}
