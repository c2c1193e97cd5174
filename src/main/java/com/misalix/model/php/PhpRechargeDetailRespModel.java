/*
 * Holds one recharge detail as plain mutable fields: amounts, order and wallet values, status and
 * verification values, the member's avatar, nickname and mobile, and lists of picture strings and
 * transfer entries. Every getter returns the stored value as is and every setter replaces it, with
 * no parsing, validation or defaulting. Amounts and statuses therefore stay strings that callers
 * must convert themselves. The list fields hold whatever references were set, and any field never
 * set reads as null.
 */
package com.misalix.model.php;

import com.misalix.model.resp.recharge.RechargeDetailRespModel;

import java.util.List;

public class PhpRechargeDetailRespModel {
    /**
     * Amount fields here are kept as strings, so arithmetic on them needs an explicit parse by the
     * caller, and a null or non-numeric value will make that parse fail.
     */
    private String deductionFee;//抵扣金
    private String transferFee;//支付金额
    private String order_id;
    private String tprPrice;//实际金额
    private String walletType;//钱包类型
    private String patentName;//父级名称
    private String relation;//关系
    private String submitStatus;//充值状态
    //头像
    private String mHeadImg;
    //昵称
    private String mNikeName;

    public String getTprPrice() {
        return tprPrice;
    }

    public void setTprPrice(String tprPrice) {
        this.tprPrice = tprPrice;
    }

    private String voucherCode;


    public String getVoucherCode() {
        return voucherCode;
    }

    public void setVoucherCode(String voucherCode) {
        this.voucherCode = voucherCode;
    }

    private String pvrVerifyMlId;

    public String getPvrVerifyMlId() {
        return pvrVerifyMlId;
    }

    public void setPvrVerifyMlId(String pvrVerifyMlId) {
        this.pvrVerifyMlId = pvrVerifyMlId;
    }

    public String getDeductionFee() {
        return deductionFee;
    }

    public void setDeductionFee(String deductionFee) {
        this.deductionFee = deductionFee;
    }

    public String getTransferFee() {
        return transferFee;
    }

    public void setTransferFee(String transferFee) {
        this.transferFee = transferFee;
    }

    /**
     * Picture lists hold one string per image and start as null, not empty, so callers should
     * check for null before iterating.
     */
    private List<String> tprPic;
    /**
     * Transfer entries reuse the element type nested in RechargeDetailRespModel, so a change to
     * that nested class changes what this list carries.
     */
    private List<RechargeDetailRespModel.TransferList> transferList;
    private List<String> parentPic;


    public List<String> getParentPic() {
        return parentPic;
    }

    public void setParentPic(List<String> parentPic) {
        this.parentPic = parentPic;
    }

    /**
     * Like every field here, this stays null until its setter runs, because the class sets no
     * defaults.
     */
    private String tprCreateTime;

    private String pvrVerifyStatus;
    public String getPvrVerifyStatus() {
        return pvrVerifyStatus;
    }

    public void setPvrVerifyStatus(String pvrVerifyStatus) {
        this.pvrVerifyStatus = pvrVerifyStatus;
    }

    public String getTprCreateTime() {
        return tprCreateTime;
    }

    public void setTprCreateTime(String tprCreateTime) {
        this.tprCreateTime = tprCreateTime;
    }

    public String getSubmitStatus() {
        return submitStatus;
    }

    public void setSubmitStatus(String submitStatus) {
        this.submitStatus = submitStatus;
    }

    public String getWalletType() {
        return walletType;
    }

    public void setWalletType(String walletType) {
        this.walletType = walletType;
    }

    public String getmNikeName() {
        return mNikeName;
    }

    public void setmNikeName(String mNikeName) {
        this.mNikeName = mNikeName;
    }

    public String getmHeadImg() {
        return mHeadImg;
    }

    public void setmHeadImg(String mHeadImg) {
        this.mHeadImg = mHeadImg;
    }

    private String mMobile;

    public String getmMobile() {
        return mMobile;
    }

    public void setmMobile(String mMobile) {
        this.mMobile = mMobile;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getPatentName() {
        return patentName;
    }

    public void setPatentName(String patentName) {
        this.patentName = patentName;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public List<String> getTprPic() {
        return tprPic;
    }

    public void setTprPic(List<String> tprPic) {
        this.tprPic = tprPic;
    }

    /**
     * Returns the list reference itself, so adding or removing entries through it changes this
     * model's state.
     */
    public List<RechargeDetailRespModel.TransferList> getTransferList() {
        return transferList;
    }

    public void setTransferList(List<RechargeDetailRespModel.TransferList> transferList) {
        this.transferList = transferList;
    }


}
