/*
 * Holds an upgrade order: an amount, a pay-direct flag, attachment strings and an info block. The
 * info block, RechargeUpgradeBean, carries order and condition type codes, the upgrade application
 * and target level ids, an optional voucher code, and deposit and recharge amounts. The nested
 * bean is a separate object built on its own and attached through setInfo; until then getInfo
 * returns null.
 */
package com.misalix.model.req;

import java.math.BigDecimal;
import java.util.List;

public class UpgradeOrderReqModel {

    /**
     * orderAmount : 100.0
     * payDirect : true
     * attachments : ["url1..."]
     * info : {"orderType":0,"conditionType":0,"upgradeApplyId":28,"applyLevelId":20}
     */

    private BigDecimal orderAmount;
    /**
     * A boxed Boolean has three states, true, false and null; unboxing an unset one to boolean
     * throws NullPointerException.
     */
    private Boolean payDirect;
    /**
     * The getter returns the stored list itself, so edits through it change this object.
     */
    private List<String> attachments;
    private RechargeUpgradeBean info;

    public BigDecimal getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(BigDecimal orderAmount) {
        this.orderAmount = orderAmount;
    }

    public Boolean getPayDirect() {
        return payDirect;
    }

    public void setPayDirect(Boolean payDirect) {
        this.payDirect = payDirect;
    }

    public List<String> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<String> attachments) {
        this.attachments = attachments;
    }

    public RechargeUpgradeBean getInfo() {
        return info;
    }

    public void setInfo(RechargeUpgradeBean info) {
        this.info = info;
    }

    /**
     * Ids are int here but long in StockUpgradeBean, so values above 2147483647 fit only there.
     */
    public static class RechargeUpgradeBean {
        /**
         * orderType : 0
         * conditionType : 0
         * upgradeApplyId : 28
         * applyLevelId : 20
         */

        private int orderType;
        private int conditionType;
        private int upgradeApplyId;
        private int applyLevelId;
        private String voucherCode;

        /**
         * Both amounts stay null until set, as does voucherCode, while the int fields read 0
         * instead.
         */
        private BigDecimal depositAmount;
        private BigDecimal rechargeAmount;


        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public int getConditionType() {
            return conditionType;
        }

        public void setConditionType(int conditionType) {
            this.conditionType = conditionType;
        }

        public BigDecimal getDepositAmount() {
            return depositAmount;
        }

        public void setDepositAmount(BigDecimal depositAmount) {
            this.depositAmount = depositAmount;
        }

        public BigDecimal getRechargeAmount() {
            return rechargeAmount;
        }

        public void setRechargeAmount(BigDecimal rechargeAmount) {
            this.rechargeAmount = rechargeAmount;
        }

        public int getUpgradeApplyId() {
            return upgradeApplyId;
        }

        public void setUpgradeApplyId(int upgradeApplyId) {
            this.upgradeApplyId = upgradeApplyId;
        }

        public int getApplyLevelId() {
            return applyLevelId;
        }

        public void setApplyLevelId(int applyLevelId) {
            this.applyLevelId = applyLevelId;
        }

        public String getVoucherCode() {
            return voucherCode;
        }

        public void setVoucherCode(String voucherCode) {
            this.voucherCode = voucherCode;
        }
    }

}
