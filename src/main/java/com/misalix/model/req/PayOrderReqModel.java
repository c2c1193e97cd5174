package com.misalix.model.req;

/**
 * 描述: body of pay/orderPayment: the order, its kind, the pay password and the pay method.
 */
public class PayOrderReqModel {

    private String orderNo;
    private int type;
    private String payPassword;
    private String payMethodCode;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    public void setPayMethodCode(String payMethodCode) {
        this.payMethodCode = payMethodCode;
    }
}
