/*
 * Carries the activity id, paging values and an optional keyword through setters only; unset
 * numbers stay 0 and an unset keyword stays null.
 */
package com.misalix.model.req;

/**
 * 描述: one page of the team's approved applications (activity/apply/pageApprove).
 */
public class ApplyTeamApproveReqModel {

    private long activityId;
    private int pageNo;
    private int pageSize;
    private String keyword;

    public void setActivityId(long activityId) {
        this.activityId = activityId;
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
