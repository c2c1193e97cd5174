/*
 * Built either through one of the constructors or field by field with setters. The time range,
 * timeType and keyword have setters only, while orderNos can be given only through the
 * five-argument constructor.
 */
package com.misalix.model.req;

import java.util.List;

/**
 * 描述: one page of the orders waiting for confirmation. payType 1 is offline payment, 2 the other orders;
 * orderNos narrows the page to the given orders.
 */
public class OrderConfirmedReqModel {

    private int payType;
    private int status;
    private int pageNo;
    private int pageSize;
    private String startTime;
    private String endTime;
    private Integer timeType;
    private String keyword;
    private List<String> orderNos;

    /**
     * Empty constructor for filling everything with setters; the ints then start at 0 and the
     * object fields at null.
     */
    public OrderConfirmedReqModel() {
    }

    public OrderConfirmedReqModel(int payType, int status, int pageNo, int pageSize) {
        this.payType = payType;
        this.status = status;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    /**
     * Same as the four-argument form, but it also stores the reference to the given list as
     * orderNos, so later changes to that list show up in this request.
     */
    public OrderConfirmedReqModel(int payType, int status, int pageNo, int pageSize, List<String> orderNos) {
        this.payType = payType;
        this.status = status;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.orderNos = orderNos;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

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

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
