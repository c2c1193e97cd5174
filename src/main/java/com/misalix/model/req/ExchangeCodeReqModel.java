package com.misalix.model.req;

/**
 * 描述: one page of my deduction vouchers (deductionVoucher/my), by use status.
 */
public class ExchangeCodeReqModel {

    private Integer useStatus;
    private Integer userId;
    private int pageSize;
    private int pageNo;

    public void setUseStatus(Integer useStatus) {
        this.useStatus = useStatus;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }
}
