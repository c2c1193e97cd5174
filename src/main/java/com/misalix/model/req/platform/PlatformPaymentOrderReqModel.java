package com.misalix.model.req.platform;

/**
 * 描述: one page of the platform payment orders (平台申请采购单), by status and order number.
 */
public class PlatformPaymentOrderReqModel {

    private int status;
    private String orderNo;
    private int pageNo;
    private int pageSize;

    public PlatformPaymentOrderReqModel(int status, String orderNo, int pageNo, int pageSize) {
        this.status = status;
        this.orderNo = orderNo;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }
}
