/*
 * Holds a transfer amount, a commission and a bank card number, each set through setters.
 */
package com.misalix.model.req;

public class WithdrawApplyReqModel {
    /**
     * Both amounts are double and read 0.0 until set, while bankCardNo reads null.
     */
    private double transAmount;
    private double commission;
    private String bankCardNo;

    public double getTransAmount() {
        return transAmount;
    }

    public void setTransAmount(double transAmount) {
        this.transAmount = transAmount;
    }

    public double getCommission() {
        return commission;
    }

    public void setCommission(double commission) {
        this.commission = commission;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }
}
