package com.misalix.model.req.approve;

/**
 * 描述: one order of a delivery confirmation (sent as a JSON array of these).
 */
public class ConfirmDeliveryReqModel {

    private String orderNo;
    private int type;

    public ConfirmDeliveryReqModel(String orderNo, int type) {
        this.orderNo = orderNo;
        this.type = type;
    }
}
