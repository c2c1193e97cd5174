/*
 * Holds a page of recharge approval entries. Each entry has a long id, a trade number, the user's
 * name and mobile, the recharge date and wallet name, and a BigDecimal recharge amount. It also
 * has the parent user's name and relation, a profile image and a show-prompt flag. Every field has
 * a setter, so entries can be changed in place after loading.
 */
package com.misalix.model.resp.recharge;

import java.math.BigDecimal;
import java.util.List;

/**
 * Reply data of ApiService#rechargeApprovePage.
 */
public class RechargeApproveRespModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Replaces the whole list by reference. The old list is dropped, not merged, and later changes
     * to the new list show through getList.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        /**
         * Primitive long id, so it reads 0 when unset.
         */
        private long id;
        private String tradeNo;
        private String userName;
        private String userMobile;
        private String rechargeDate;
        private String walletName;
        /**
         * Exact decimal amount. Use compareTo to compare amounts, because equals treats 100.0 and
         * 100.00 as different.
         */
        private BigDecimal rechargeAmount;
        private String parentUserName;
        private String relation;
        private String userProfileImage;
        /**
         * Primitive boolean, false when unset. setShowPrompt lets code change it for each entry
         * after loading.
         */
        private boolean showPrompt;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getTradeNo() {
            return tradeNo;
        }

        public void setTradeNo(String tradeNo) {
            this.tradeNo = tradeNo;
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

        public String getUserProfileImage() {
            return userProfileImage;
        }

        public void setUserProfileImage(String userProfileImage) {
            this.userProfileImage = userProfileImage;
        }

        public boolean isShowPrompt() {
            return showPrompt;
        }

        public void setShowPrompt(boolean showPrompt) {
            this.showPrompt = showPrompt;
        }
    }
}
