/*
 * Paged report request in which type is a String, not a number, beside an optional authCode; the
 * fields are set and never read by shown code.
 */
package com.misalix.model.req;

/**
 * 描述: one page of the team's order report (order/approval/page).
 */
public class OrderReportReqModel {

    private int pageNo;
    private String type;
    private int pageSize;
    private String authCode;

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }
}
