/*
 * Holds the result of placing an order: an order id string, a goods total as double, and an
 * interval time as long.
 */
package com.misalix.model.resp;

/**
 * Reply data of ApiService#submitOrder.
 */
public class SubmitOrderRespModel {

    private String orderId;
    private double goodsAllPrice;
    /**
     * Unlike the other two fields, it has no setter.
     */
    private long intervalTime;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public double getGoodsAllPrice() {
        return goodsAllPrice;
    }

    public void setGoodsAllPrice(double goodsAllPrice) {
        this.goodsAllPrice = goodsAllPrice;
    }

    public long getIntervalTime() {
        return intervalTime;
    }
}
