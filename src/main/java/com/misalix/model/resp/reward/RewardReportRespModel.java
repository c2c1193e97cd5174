/*
 * Holds the reward report: a list of rows, each with userName, authCode and provincialAgent text,
 * plus a total.
 */
package com.misalix.model.resp.reward;

import java.util.List;

/**
 * Reply data of ApiService#rewardReport.
 */
public class RewardReportRespModel {

    private List<ListBean> list;
    /**
     * The total arrives from the reply as text and is not counted from list, so it can differ from
     * the list size.
     */
    private String total;

    public List<ListBean> getList() {
        return list;
    }

    public String getTotal() {
        return total;
    }

    public static class ListBean {

        private String userName;
        private String authCode;
        private String provincialAgent;

        public String getUserName() {
            return userName;
        }

        public String getAuthCode() {
            return authCode;
        }

        public String getProvincialAgent() {
            return provincialAgent;
        }
    }
}
