/*
 * Holds counts of applications, split into pending, approved and rejected, plus one ApproveBean
 * describing an approver with its own pending and approved counts.
 */
package com.misalix.model.resp;

public class ApplyTeamReportModel {

    /**
     * The counts are independent ints; nothing here checks that applyNum equals unapprovedNum +
     * approvedNum + rejectNum, so 10 may sit beside 3, 4 and 2.
     */
    private int applyNum;
    private int unapprovedNum;
    private int approvedNum;
    private int rejectNum;
    /**
     * approve is null until set, so getApprove() may return null.
     */
    private ApproveBean approve;

    public int getApplyNum() {
        return applyNum;
    }

    public void setApplyNum(int applyNum) {
        this.applyNum = applyNum;
    }

    public int getUnapprovedNum() {
        return unapprovedNum;
    }

    public void setUnapprovedNum(int unapprovedNum) {
        this.unapprovedNum = unapprovedNum;
    }

    public int getApprovedNum() {
        return approvedNum;
    }

    public void setApprovedNum(int approvedNum) {
        this.approvedNum = approvedNum;
    }

    public int getRejectNum() {
        return rejectNum;
    }

    public void setRejectNum(int rejectNum) {
        this.rejectNum = rejectNum;
    }

    public ApproveBean getApprove() {
        return approve;
    }

    public void setApprove(ApproveBean approve) {
        this.approve = approve;
    }

    /**
     * ApproveBean's unapprovedNum and approvedNum are its own fields, separate from the outer
     * counts of the same name, and are never summed into them.
     */
    public static class ApproveBean {

        private int approveUserId;
        private String title;
        private int unapprovedNum;
        private int approvedNum;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getApproveUserId() {
            return approveUserId;
        }

        public void setApproveUserId(int approveUserId) {
            this.approveUserId = approveUserId;
        }

        public int getUnapprovedNum() {
            return unapprovedNum;
        }

        public void setUnapprovedNum(int unapprovedNum) {
            this.unapprovedNum = unapprovedNum;
        }

        public int getApprovedNum() {
            return approvedNum;
        }

        public void setApprovedNum(int approvedNum) {
            this.approvedNum = approvedNum;
        }
    }

}
