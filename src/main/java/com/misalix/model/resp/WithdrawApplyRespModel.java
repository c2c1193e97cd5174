/*
 * Holds the two strings shared by the withdraw apply and withdraw check replies: the mobile that
 * receives a code and the order number.
 */
package com.misalix.model.resp;

/**
 * Reply data of ApiService#withdrawApply, #withdrawCheck.
 */
public class WithdrawApplyRespModel {

    private String receiveCodeMobile;
    private String orderNo;

    public String getReceiveCodeMobile() {
        return receiveCodeMobile;
    }

    public String getOrderNo() {
        return orderNo;
    }
}
