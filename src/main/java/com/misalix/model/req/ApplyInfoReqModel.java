/*
 * Gathers status, activity, approver, paging and keyword through setters only. Fields are read by
 * reflection; unset numbers stay 0 and keyword stays null.
 */
package com.misalix.model.req;

/**
 * 描述: one page of the items an approver has approved for an activity (activity/apply/pageApproveItem).
 */
public class ApplyInfoReqModel {

    private int status;
    private long activityId;
    private long approveUserId;
    private int pageNo;
    private int pageSize;
    /**
     * Named keyword, singular, unlike keywords in the applicant list request, so the two bodies
     * cannot be swapped.
     */
    private String keyword;

    public void setStatus(int status) {
        this.status = status;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public void setApproveUserId(long approveUserId) {
        this.approveUserId = approveUserId;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
