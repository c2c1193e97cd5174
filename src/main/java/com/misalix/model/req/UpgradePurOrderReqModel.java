/*
 * Holds an upgrade order that also lists goods: an amount, a pay-direct flag, attachment strings
 * and an info block of type StockUpgradeBean. That block adds a goods type, a deposit amount, an
 * optional address id, an optional voucher code and a list of GoodItemBean lines, each a goods id,
 * product id and count. GoodItemBean is nested in the outer class, not in StockUpgradeBean, so it
 * is named UpgradePurOrderReqModel.GoodItemBean.
 */
package com.misalix.model.req;

import java.util.List;

public class UpgradePurOrderReqModel {

    /**
     * orderAmount : 0.0
     * payDirect : true
     * attachments : ["string"]
     * info : {"orderType":0,"conditionType":0,"goodsType":0,"depositAmount":0,"upgradeApplyId":0,"applyLevelId":0,"goods":[{"goodsId":0,"pdtId":0,"num":0}],"userAddrId":0}
     */

    private double orderAmount;
    /**
     * Null when unset; unboxing it to boolean then throws NullPointerException.
     */
    private Boolean payDirect;
    /**
     * Stored and returned as the same list object, with no copy.
     */
    private List<String> attachments;
    private StockUpgradeBean info;

    public double getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(double orderAmount) {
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

    public StockUpgradeBean getInfo() {
        return info;
    }

    public void setInfo(StockUpgradeBean info) {
        this.info = info;
    }

    /**
     * Every amount and id here is primitive except userAddrId, so only userAddrId, voucherCode and
     * goods can be null; the rest read 0 when unset.
     */
    public static class StockUpgradeBean {
        /**
         * orderType : 0
         * conditionType : 0
         * goodsType : 0
         * depositAmount : 0.0
         * upgradeApplyId : 0
         * applyLevelId : 0
         * goods : [{"goodsId":0,"pdtId":0,"num":0}]
         * userAddrId : 0
         */

        private int orderType;
        private int conditionType;
        private int goodsType;
        private double depositAmount;
        /**
         * Application and level ids are long here, whereas RechargeUpgradeBean uses int.
         */
        private long upgradeApplyId;
        private long applyLevelId;
        /**
         * Boxed, so an absent address id stays null instead of reading 0.
         */
        private Long userAddrId;
        private String voucherCode;
        /**
         * goodsId : 0
         * pdtId : 0
         * num : 0
         */

        private List<GoodItemBean> goods;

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

        public int getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(int goodsType) {
            this.goodsType = goodsType;
        }

        public List<GoodItemBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodItemBean> goods) {
            this.goods = goods;
        }

        public long getApplyLevelId() {
            return applyLevelId;
        }

        public void setApplyLevelId(long applyLevelId) {
            this.applyLevelId = applyLevelId;
        }

        public long getUpgradeApplyId() {
            return upgradeApplyId;
        }

        public void setUpgradeApplyId(long upgradeApplyId) {
            this.upgradeApplyId = upgradeApplyId;
        }

        public Long getUserAddrId() {
            return userAddrId;
        }

        public void setUserAddrId(Long userAddrId) {
            this.userAddrId = userAddrId;
        }

        public String getVoucherCode() {
            return voucherCode;
        }

        public void setVoucherCode(String voucherCode) {
            this.voucherCode = voucherCode;
        }

        public double getDepositAmount() {
            return depositAmount;
        }

        public void setDepositAmount(double depositAmount) {
            this.depositAmount = depositAmount;
        }
    }

    /**
     * Ids are long and num an int; each reads 0 until set.
     */
    public static class GoodItemBean {
        private long goodsId;
        private long pdtId;
        private int num;

        public long getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(long goodsId) {
            this.goodsId = goodsId;
        }

        public long getPdtId() {
            return pdtId;
        }

        public void setPdtId(long pdtId) {
            this.pdtId = pdtId;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
