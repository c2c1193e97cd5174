/*
 * Carries the payout card and the amounts for one withdrawal: card number, bank name, holder name,
 * ID number, and the total, principal and fee as int values. Fields are set and read through plain
 * accessors. Getters for the four strings give an empty string in place of null, and the int
 * amounts read as zero until set.
 */
package com.misalix.model.resp;

public class WithdrawInfoRespModel {

    /**
     * bankCardNo : 银行取现卡卡号
     * bankName : 银行取现卡银行名称
     * cashAmount : 本次提现本金
     * commission : 本次提现手续费
     * idNo : 银行取现卡 身份证号
     * payeeName : 银行取现卡户名
     * tranAmount : 本次提现总金额（本金+手续费）
     */

    private String bankCardNo;
    private String bankName;
    private int cashAmount;
    private int commission;
    private String idNo;
    private String payeeName;
    /**
     * By the field notes, tranAmount equals cashAmount plus commission, for example 100 plus 2
     * gives 102. No setter computes or checks this, so a caller must set all three values.
     */
    private int tranAmount;
    
    public String getPayeeName() {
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

    public int getTranAmount() {
        return tranAmount;
    }

    public void setTranAmount(int tranAmount) {
        this.tranAmount = tranAmount;
    }

    public int getCashAmount() {
        return cashAmount;
    }

    public void setCashAmount(int cashAmount) {
        this.cashAmount = cashAmount;
    }

    public int getCommission() {
        return commission;
    }

    public void setCommission(int commission) {
        this.commission = commission;
    }

    public String getIdNo() {
        // Like the other string getters here, gives an empty string when idNo is null.
        return idNo == null ? "" : idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

}
