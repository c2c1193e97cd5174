package com.misalix.model.req;

/**
 * 描述: body of pay/confirm: tells the server that a payment was finished on the client.
 */
public class PayFinishConfirmReqModel {

    private String orderNo;
    private int clientType;
    private int channel;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }
}
