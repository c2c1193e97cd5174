/*
 * Holds an order confirmation result: an id string plus a total price, creation time, order type
 * and interval kept in boxed numeric types. Every getter returns null for a value that was never
 * set.
 */
package com.misalix.model.php;

/**
 * @desc php 订单确认 response
 **/
public class PhpOrderConfirmRespModel  {
    /**
     * o_id
     */
    private String o_id;

    /**
     * o_all_price
     */
    private Double o_all_price;
    /**
     * Boxed Long, so getoCreateTime can return null; assigning it to a primitive long would throw
     * a NullPointerException. Its accessors use a lowercase o after get/set.
     */
    private Long oCreateTime;
    private Integer orderType;
    private Long intervalTime;

    public Long getIntervalTime() {
        return intervalTime;
    }

    public void setIntervalTime(Long intervalTime) {
        this.intervalTime = intervalTime;
    }

    public Integer getOrderType() {
        return orderType;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    public Long getoCreateTime() {
        return oCreateTime;
    }

    public void setoCreateTime(Long oCreateTime) {
        this.oCreateTime = oCreateTime;
    }

    public String getO_id() {
        return o_id;
    }

    public void setO_id(String o_id) {
        this.o_id = o_id;
    }

    public Double getO_all_price() {
        return o_all_price;
    }

    public void setO_all_price(Double o_all_price) {
        this.o_all_price = o_all_price;
    }
}
