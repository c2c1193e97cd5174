/*
 * Holds one flat record of String fields plus a boolean showPrompt, with plain accessors and no
 * logic. Unset Strings read null and showPrompt reads false. Amounts such as tprPrice and
 * transferMoney stay as text, so any sum or comparison needs the caller to parse them first.
 */
package com.misalix.model.php;

public class PhpRechargeApproveRespModel {

    private String pvrVerifyMlId;
    private String defaultPicture;
    /**
     * As strings, "9.00".compareTo("10.00") is positive, so "9.00" ranks above "10.00". Parse to a
     * number before ordering by this field or by transferMoney.
     */
    private String tprPrice;
    private String tprCreateTime;
    private String tprSn;
    private String mNikeName;
    private String mHeadImg;
    private String mMobile;
    private String walletType;
    private String transferName;
    private String transferMoney;
    private String patentName;

    /**
     * These accessors sit above the field they use. Java resolves instance fields regardless of
     * declaration order, so moving either one changes nothing.
     */
    public boolean isShowPrompt() {
        return showPrompt;
    }

    public void setShowPrompt(boolean showPrompt) {
        this.showPrompt = showPrompt;
    }

    /**
     * A boolean here, while the order detail model holds show_prompt as an int. Copying between
     * them needs an explicit conversion, such as treating 0 as false.
     */
    private boolean showPrompt;
    private String relation;

    public String getDefaultPicture() {
        return defaultPicture;
    }

    public void setDefaultPicture(String defaultPicture) {
        this.defaultPicture = defaultPicture;
    }

    public String getTprPrice() {
        return tprPrice;
    }

    public void setTprPrice(String tprPrice) {
        this.tprPrice = tprPrice;
    }

    public String getTprCreateTime() {
        return tprCreateTime;
    }

    public void setTprCreateTime(String tprCreateTime) {
        this.tprCreateTime = tprCreateTime;
    }

    public String getPvrVerifyMlId() {
        return pvrVerifyMlId;
    }

    public void setPvrVerifyMlId(String pvrVerifyMlId) {
        this.pvrVerifyMlId = pvrVerifyMlId;
    }

    public String getTprSn() {
        return tprSn;
    }

    public void setTprSn(String tprSn) {
        this.tprSn = tprSn;
    }

    public String getMNikeName() {
        return mNikeName;
    }

    public void setMNikeName(String mNikeName) {
        this.mNikeName = mNikeName;
    }

    public String getMHeadImg() {
        return mHeadImg;
    }

    public void setMHeadImg(String mHeadImg) {
        this.mHeadImg = mHeadImg;
    }

    public String getMMobile() {
        return mMobile;
    }

    public void setMMobile(String mMobile) {
        this.mMobile = mMobile;
    }

    public String getWalletType() {
        return walletType;
    }

    public void setWalletType(String walletType) {
        this.walletType = walletType;
    }

    public String getTransferName() {
        return transferName;
    }

    public void setTransferName(String transferName) {
        this.transferName = transferName;
    }

    public String getTransferMoney() {
        return transferMoney;
    }

    public void setTransferMoney(String transferMoney) {
        this.transferMoney = transferMoney;
    }

    public String getPatentName() {
        return patentName;
    }

    public void setPatentName(String patentName) {
        this.patentName = patentName;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }
}
