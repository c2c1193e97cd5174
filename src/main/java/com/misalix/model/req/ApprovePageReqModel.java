package com.misalix.model.req;

/**
 * 描述: one page of an approval list (recharge, upgrade, cancellation, rank), filtered by status.
 */
public class ApprovePageReqModel {

    private int status;
    private int pageNo;
    private int pageSize;

    public ApprovePageReqModel(int status, int pageNo, int pageSize) {
        this.status = status;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }
}
