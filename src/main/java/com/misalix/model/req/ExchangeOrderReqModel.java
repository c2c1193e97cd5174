/*
 * Filter for a paged list made of an int status and paging, plus an optional time range, time type
 * and order number, each filled through its own setter.
 */
package com.misalix.model.req;

/**
 * 描述: one page of the exchange orders (order/substitute/page), by status, time and order number.
 */
public class ExchangeOrderReqModel {

    private int status;
    private int pageNo;
    private int pageSize;
    private String startTime;
    private String endTime;
    /**
     * timeType is boxed, so it stays null when never set, while an unset int such as status or
     * pageNo holds 0.
     */
    private Integer timeType;
    private String orderNo;

    public void setStatus(int status) {
        this.status = status;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setTimeType(Integer timeType) {
        this.timeType = timeType;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
