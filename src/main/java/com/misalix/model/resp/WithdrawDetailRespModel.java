/*
 * Holds one withdrawal's details: the payee, card number and bank, the total, principal and fee
 * amounts, and a numeric status with its text. Every field is read and written through plain
 * accessors. The string getters turn a null field into an empty string, so callers can display
 * them without null checks, while the double amounts and the int status read as zero until set.
 */
package com.misalix.model.resp;

public class WithdrawDetailRespModel {
    private String payeeName;
    private String bankCardNo;
    private String bankName;
    /**
     * The three amounts are doubles here, while WithdrawInfoRespModel holds the same three amounts
     * as ints.
     */
    private double tranAmount;
    private double cashAmount;
    private double commission;
    private int status;
    private String statusDesc;

    public String getPayeeName() {
        // Gives an empty string instead of null when unset, and the other three string getters
        // follow the same rule.
        return payeeName == null ? "" : payeeName;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

    public String getBankCardNo() {
        return bankCardNo == null ? "" : bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public String getBankName() {
        return bankName == null ? "" : bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public double getTranAmount() {
        return tranAmount;
    }

    public void setTranAmount(double tranAmount) {
        this.tranAmount = tranAmount;
    }

    public double getCashAmount() {
        return cashAmount;
    }

    public void setCashAmount(double cashAmount) {
        this.cashAmount = cashAmount;
    }

    public double getCommission() {
        return commission;
    }

    public void setCommission(double commission) {
        this.commission = commission;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusDesc() {
        return statusDesc == null ? "" : statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }
}
