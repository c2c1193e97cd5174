package com.misalix.model.req;

/**
 * 描述: body of pay/create/purchase for a WeChat payment of an order.
 */
public class WechatPayReqModel {

    private String orderNo;
    private int channel;
    private int orderType;
    private int clientType;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }
}
