/*
 * Collects paging and filter values for the applicant list through setters only. Fields are read
 * by reflection, and any unset int or long stays 0.
 */
package com.misalix.model.req;

/**
 * 描述: one page of the applicants of an activity (activity/apply/userList), by status and keywords.
 */
public class ApplyApprovalDetailReqModel {

    private long activityId;
    private int status;
    private long applyUserId;
    private int pageNo;
    private int pageSize;
    /**
     * Stays null when no search text is set; it is the only field here without a numeric default.
     */
    private String keywords;

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setApplyUserId(long applyUserId) {
        this.applyUserId = applyUserId;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }
}
