package com.misalix.model.req.platform;

/**
 * 描述: one page of the details of a platform payment order; detailsType picks which rows.
 */
public class PlatformPaymentOrderDetailReqModel {

    private int detailsType;
    private Long paymentOrderId;
    private int pageNo;
    private int pageSize;

    public PlatformPaymentOrderDetailReqModel(int detailsType, Long paymentOrderId, int pageNo, int pageSize) {
        this.detailsType = detailsType;
        this.paymentOrderId = paymentOrderId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }
}
