package com.misalix.model.req;

/**
 * 描述: body of refund/withdrawCheck: the SMS code and the withdrawal order.
 */
public class WithdrawCheckReqModel {

    private String mobileCode;
    private String orderNo;

    public void setMobileCode(String mobileCode) {
        this.mobileCode = mobileCode;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
