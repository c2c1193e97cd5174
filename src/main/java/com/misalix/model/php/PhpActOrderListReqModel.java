/*
 * Builds the paging query for activity orders; it is write-only, filled through setters and read
 * by Gson.
 */
package com.misalix.model.php;

/**
 * 描述: body of activity/order/page (活动订单列表). activityId null means every activity.
 */
public class PhpActOrderListReqModel {

    private String activityId;
    private String status;
    /**
     * pageNo and pageSize stay 0 if no setter is called, and Gson then sends them as 0.
     */
    private int pageNo;
    private int pageSize;

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
