/*
 * Holds the full detail of one recharge. It covers ids and numbers for the trade and the
 * deduction, the user's image, name and mobile, the recharge date and wallet, and three BigDecimal
 * amounts. It also holds the parent user and relation, two lists of attachment strings, two status
 * strings and a list of transfers. Every top-level field has a setter, while each TransferList
 * entry, with a name, money text and an evidence list, has getters only.
 */
package com.misalix.model.resp.recharge;

import java.math.BigDecimal;
import java.util.List;

/**
 * Reply data of ApiService#rechargeDetail.
 */
public class RechargeDetailRespModel {

    /**
     * tradeId and verifyId are int, not long like the ids in the other models. They cannot hold
     * values above 2,147,483,647.
     */
    private int tradeId;
    private String tradeNo;
    private String deductionNo;
    private String userProfileImage;
    private String userName;
    private String userMobile;
    private String rechargeDate;
    private String walletName;
    /**
     * The three amounts are stored separately. Nothing here derives one from another: with a
     * rechargeAmount of 100 and a commissionAmount of 5, remainingAmount is not computed as 95 but
     * returns only what was set.
     */
    private BigDecimal rechargeAmount;
    private BigDecimal commissionAmount;
    private BigDecimal remainingAmount;
    private String parentUserName;
    private String relation;
    private int verifyId;
    /**
     * attachments and verifyAttachments are two distinct lists. The setters store the references
     * they are given, so changing a passed list later changes what the getters return.
     */
    private List<String> attachments;
    private List<String> verifyAttachments;
    /**
     * Statuses are Strings, not int codes, so any check against them is a case-sensitive string
     * comparison.
     */
    private String pvrVerifyStatus;
    private String submitStatus;
    private List<TransferList> transferList;

    public int getTradeId() {
        return tradeId;
    }

    public void setTradeId(int tradeId) {
        this.tradeId = tradeId;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getDeductionNo() {
        return deductionNo;
    }

    public void setDeductionNo(String deductionNo) {
        this.deductionNo = deductionNo;
    }

    public String getUserProfileImage() {
        return userProfileImage;
    }

    public void setUserProfileImage(String userProfileImage) {
        this.userProfileImage = userProfileImage;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getRechargeDate() {
        return rechargeDate;
    }

    public void setRechargeDate(String rechargeDate) {
        this.rechargeDate = rechargeDate;
    }

    public String getWalletName() {
        return walletName;
    }

    public void setWalletName(String walletName) {
        this.walletName = walletName;
    }

    public BigDecimal getRechargeAmount() {
        return rechargeAmount;
    }

    public void setRechargeAmount(BigDecimal rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    public BigDecimal getCommissionAmount() {
        return commissionAmount;
    }

    public void setCommissionAmount(BigDecimal commissionAmount) {
        this.commissionAmount = commissionAmount;
    }

    public BigDecimal getRemainingAmount() {
        return remainingAmount;
    }

    public void setRemainingAmount(BigDecimal remainingAmount) {
        this.remainingAmount = remainingAmount;
    }

    public String getParentUserName() {
        return parentUserName;
    }

    public void setParentUserName(String parentUserName) {
        this.parentUserName = parentUserName;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public void setVerifyId(int verifyId) {
        this.verifyId = verifyId;
    }

    public List<String> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<String> attachments) {
        this.attachments = attachments;
    }

    public List<String> getVerifyAttachments() {
        return verifyAttachments;
    }

    public void setVerifyAttachments(List<String> verifyAttachments) {
        this.verifyAttachments = verifyAttachments;
    }

    public String getPvrVerifyStatus() {
        return pvrVerifyStatus;
    }

    public void setPvrVerifyStatus(String pvrVerifyStatus) {
        this.pvrVerifyStatus = pvrVerifyStatus;
    }

    public void setSubmitStatus(String submitStatus) {
        this.submitStatus = submitStatus;
    }

    public List<TransferList> getTransferList() {
        return transferList;
    }

    public void setTransferList(List<TransferList> transferList) {
        this.transferList = transferList;
    }

    /**
     * Has no setters, so its values can only reach the fields by reflection or by code inside this
     * class.
     */
    public static class TransferList {

        private String transfer_name;
        /**
         * Money is text here, unlike the BigDecimal amounts of the detail. It needs parsing before
         * it can be added to them.
         */
        private String transfer_money;
        /**
         * Each transfer carries its own evidence list, separate from the detail's two attachment
         * lists.
         */
        private List<String> evidence;

        public String getTransfer_name() {
            return transfer_name;
        }

        public String getTransfer_money() {
            return transfer_money;
        }

        public List<String> getEvidence() {
            return evidence;
        }
    }
}
