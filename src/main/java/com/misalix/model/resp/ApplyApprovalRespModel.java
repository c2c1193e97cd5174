/*
 * Combines summary counts of applications by state with per-entry rows. The top-level counts are
 * Strings, while the per-row counts are ints.
 */
package com.misalix.model.resp;

import java.util.List;

/**
 * Reply data of ApiService#getApplyApproval.
 */
public class ApplyApprovalRespModel {

    /**
     * These four counts are Strings, so they must be parsed before any arithmetic. A missing count
     * is null, not 0.
     */
    private String applyNum;
    private String unapprovedNum;
    private String approvedNum;
    private String rejectNum;
    private List<ListBean> list;

    public String getApplyNum() {
        return applyNum;
    }

    public String getUnapprovedNum() {
        return unapprovedNum;
    }

    public String getApprovedNum() {
        return approvedNum;
    }

    public String getRejectNum() {
        return rejectNum;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Each row's counts are primitive ints and read as 0 when absent.
     */
    public static class ListBean {

        private String title;
        private int unapprovedNum;
        private int approvedNum;
        private long applyUserId;
        /**
         * status is a bare int code, and this class gives no meaning for its values.
         */
        private int status;
        private int appliedUserNum;

        public String getTitle() {
            return title;
        }

        public int getUnapprovedNum() {
            return unapprovedNum;
        }

        public int getApprovedNum() {
            return approvedNum;
        }

        public long getApplyUserId() {
            return applyUserId;
        }

        public int getStatus() {
            return status;
        }

        public int getAppliedUserNum() {
            return appliedUserNum;
        }
    }
}
