/*
 * Holds a payment order number and an int status for a payment-finish confirmation, with plain
 * accessors; status reads zero until set.
 */
package com.misalix.model.resp.pay;

public class PayFinishConfirmRespModel {
    private String payOrderNo;
    private int status;

    public String getPayOrderNo() {
        return payOrderNo;
    }

    public void setPayOrderNo(String payOrderNo) {
        this.payOrderNo = payOrderNo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
