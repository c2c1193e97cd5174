/*
 * Carries the same two SKU lists as ExchangePreOrderReqModel plus an order price, a deduction
 * amount and a delivery address id. Its SkusBean and OriginSkusBean are its own nested types, so
 * lists built for ExchangePreOrderReqModel cannot be passed in and must be copied field by field.
 */
package com.misalix.model.req;

import java.util.List;

public class ExchangeSubmitReqModel {
    /**
     * Both amounts are double and default to 0.0, so an amount never set cannot be told apart from
     * a real zero.
     */
    private double orderDeductionAmount;
    private double orderPrice;
    /**
     * A primitive long, so an unset address id reads as 0 rather than null.
     */
    private long userAddrId;

    public long getUserAddrId() {
        return userAddrId;
    }

    public void setUserAddrId(long userAddrId) {
        this.userAddrId = userAddrId;
    }

    public double getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(double orderPrice) {
        this.orderPrice = orderPrice;
    }

    public double getOrderDeductionAmount() {
        return orderDeductionAmount;
    }

    public void setOrderDeductionAmount(double orderDeductionAmount) {
        this.orderDeductionAmount = orderDeductionAmount;
    }

    /**
     * These list fields sit after the amount accessors but belong to the same object; both are
     * null until set, and the getters hand back the stored list.
     */
    private List<SkusBean> skus;
    private List<OriginSkusBean> originSkus;

    public List<SkusBean> getSkus() {
        return skus;
    }

    public void setSkus(List<SkusBean> skus) {
        this.skus = skus;
    }

    public List<OriginSkusBean> getOriginSkus() {
        return originSkus;
    }

    public void setOriginSkus(List<OriginSkusBean> originSkus) {
        this.originSkus = originSkus;
    }

    /**
     * Ids and counts are int, as in the pre-order classes, so ids above 2147483647 do not fit.
     */
    public static class SkusBean {
        private int goodsId;
        private int pdtId;
        private int num;

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public int getPdtId() {
            return pdtId;
        }

        public void setPdtId(int pdtId) {
            this.pdtId = pdtId;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }

    public static class OriginSkusBean {
        private int goodsId;
        private int pdtId;
        private int num;

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public int getPdtId() {
            return pdtId;
        }

        public void setPdtId(int pdtId) {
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
