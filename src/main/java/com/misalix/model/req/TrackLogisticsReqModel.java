package com.misalix.model.req;

/**
 * 描述: body of logistic/track: the business kind of the shipment, its order number and its express number.
 */
public class TrackLogisticsReqModel {

    private int bizType;
    private String orderNo;
    private String expressNo;

    public TrackLogisticsReqModel(int bizType, String orderNo, String expressNo) {
        this.bizType = bizType;
        this.orderNo = orderNo;
        this.expressNo = expressNo;
    }
}
