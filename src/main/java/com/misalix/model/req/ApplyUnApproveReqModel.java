package com.misalix.model.req;

/**
 * 描述: one page of the team's applications not yet approved (activity/apply/pageUnApproved).
 */
public class ApplyUnApproveReqModel {

    private long activityId;
    private int pageNo;
    private int pageSize;

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
