package com.misalix.model.req;

/**
 * 描述: one page of the activities of the given type (activity/list).
 */
public class TravelActivityListReqModel {

    private int activityType;
    private int pageNo;
    private int pageSize;

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
