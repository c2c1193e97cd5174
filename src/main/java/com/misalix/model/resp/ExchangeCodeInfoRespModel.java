/*
 * Holds the details of an exchange voucher: its id and numbers, status codes and texts, dates,
 * rule and batch data, and two sets of user details. Dates are kept as plain strings and are never
 * parsed or compared here. Some getters map null to an empty string and others return null, so
 * callers must know which kind they are using.
 */
package com.misalix.model.resp;

public class ExchangeCodeInfoRespModel {

    /**
     * Dates and times are stored exactly as received; this class checks neither their format nor
     * that startDate comes before endDate.
     */
    private String createDate;
    private String useStatusDesc;
    private String validityDate;
    private String voucherNo;
    private String userAuthName;
    private String startDate;
    private String endDate;
    /**
     * id and status are primitive ints, so an absent value reads as 0 rather than null.
     */
    private int id;
    private String voucheTime;
    private String userMobile;
    private int status;
    /**
     * statusDesc and useStatusDesc are separate strings, and neither is derived from status; all
     * three are set independently.
     */
    private String statusDesc;
    private String ruleName;
    private String ruleNo;
    private String issueBatchNo;
    /**
     * userAuthName, userAuthCode and userMobile form one user set; the voucherUser fields below
     * form a second, and nothing links the two.
     */
    private String userAuthCode;

    private String voucherUserAuthName;
    private String voucherUserAuthCode;
    private String voucherUserMobile;
    private String voucherUserWechat;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * voucherNo, ruleName, voucheTime and the four voucherUser getters turn null into an empty
     * string; every other String getter returns the field as stored, null included.
     */
    public String getVoucherNo() {
        return voucherNo == null ? "" : voucherNo;
    }

    public void setVoucherNo(String voucherNo) {
        this.voucherNo = voucherNo;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getUserAuthName() {
        return userAuthName;
    }

    public void setUserAuthName(String userAuthName) {
        this.userAuthName = userAuthName;
    }

    public String getUserAuthCode() {
        return userAuthCode;
    }

    public void setUserAuthCode(String userAuthCode) {
        this.userAuthCode = userAuthCode;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    /**
     * With voucherUserMobile unset, getVoucherUserMobile() returns an empty string, while
     * getUserMobile() with userMobile unset returns null.
     */
    public String getVoucherUserAuthName() {
        return voucherUserAuthName == null ? "" : voucherUserAuthName;
    }

    public void setVoucherUserAuthName(String voucherUserAuthName) {
        this.voucherUserAuthName = voucherUserAuthName;
    }

    public String getVoucherUserAuthCode() {
        return voucherUserAuthCode == null ? "" : voucherUserAuthCode;
    }

    public void setVoucherUserAuthCode(String voucherUserAuthCode) {
        this.voucherUserAuthCode = voucherUserAuthCode;
    }

    public String getVoucherUserMobile() {
        return voucherUserMobile == null ? "" : voucherUserMobile;
    }

    public void setVoucherUserMobile(String voucherUserMobile) {
        this.voucherUserMobile = voucherUserMobile;
    }

    public String getVoucherUserWechat() {
        return voucherUserWechat == null ? "" : voucherUserWechat;
    }

    public void setVoucherUserWechat(String voucherUserWechat) {
        this.voucherUserWechat = voucherUserWechat;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getVoucheTime() {
        return voucheTime == null ? "" : voucheTime;
    }

    public void setVoucheTime(String voucheTime) {
        this.voucheTime = voucheTime;
    }

    public String getIssueBatchNo() {
        return issueBatchNo;
    }

    public void setIssueBatchNo(String issueBatchNo) {
        this.issueBatchNo = issueBatchNo;
    }

    public String getRuleName() {
        return ruleName == null ? "" : ruleName;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public String getRuleNo() {
        return ruleNo;
    }

    public void setRuleNo(String ruleNo) {
        this.ruleNo = ruleNo;
    }

    public String getValidityDate() {
        return validityDate;
    }

    public void setValidityDate(String validityDate) {
        this.validityDate = validityDate;
    }

    public String getUseStatusDesc() {
        return useStatusDesc;
    }

    public void setUseStatusDesc(String useStatusDesc) {
        this.useStatusDesc = useStatusDesc;
    }

}
