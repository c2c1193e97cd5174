/*
 * Filter for a paged order list with a getter and a setter for every field except screenOrder,
 * which can only be set, so the query can be read back field by field.
 */
package com.misalix.model.req;

/**
 * 描述: one page of my orders (order/list), by type, status, keyword and time range.
 */
public class OrderListReqModel {

    private int type;
    /**
     * screenOrder has no getter, so code that copies or inspects this model through its getters
     * will not see it.
     */
    private int screenOrder;
    private String keyword;
    /**
     * timeType is the only boxed number here; getTimeType returns null when it was never set, and
     * unboxing that into an int throws a NullPointerException.
     */
    private Integer timeType;
    private String startTime;
    private String endTime;
    private int pageNo;
    private int pageSize;
    private int status;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setScreenOrder(int screenOrder) {
        this.screenOrder = screenOrder;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public Integer getTimeType() {
        return timeType;
    }

    public void setTimeType(Integer timeType) {
        this.timeType = timeType;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
