/*
 * Holds four price figures as double, each with its own getter and setter.
 */
package com.misalix.model.resp;

/**
 * Reply data of ApiService#getOrderPriceInfo.
 */
public class PriceInfoRespModel {

    /**
     * The setters are independent: setting goodsPrice, discountPrice or freightPrice does not
     * recompute totalPrice, so after editing one the total keeps its old value.
     */
    private double totalPrice;
    private double goodsPrice;
    private double discountPrice;
    private double freightPrice;

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public double getFreightPrice() {
        return freightPrice;
    }

    public void setFreightPrice(double freightPrice) {
        this.freightPrice = freightPrice;
    }
}
