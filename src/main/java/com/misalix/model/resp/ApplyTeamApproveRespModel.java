/*
 * A list of team rows, each with approved and unapproved counts, a title and an approving user's
 * id. Unlike most reply classes here, the row bean also has setters.
 */
package com.misalix.model.resp;

import java.util.List;

/**
 * Reply data of ApiService#getApplyTeamList.
 */
public class ApplyTeamApproveRespModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * The setters let a caller change a row in place without rebuilding the list. For example,
     * setApprovedNum(getApprovedNum() + 1) turns 4 into 5.
     */
    public static class ListBean {

        private int approvedNum;
        private int unapprovedNum;
        private String title;
        /**
         * A primitive long, so an absent id reads 0.
         */
        private long approveUserId;

        public int getApprovedNum() {
            return approvedNum;
        }

        public void setApprovedNum(int approvedNum) {
            this.approvedNum = approvedNum;
        }

        public int getUnapprovedNum() {
            return unapprovedNum;
        }

        public void setUnapprovedNum(int unapprovedNum) {
            this.unapprovedNum = unapprovedNum;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public long getApproveUserId() {
            return approveUserId;
        }

        public void setApproveUserId(long approveUserId) {
            this.approveUserId = approveUserId;
        }
    }
}
