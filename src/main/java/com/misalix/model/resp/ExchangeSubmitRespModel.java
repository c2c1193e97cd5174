/*
 * Carries the order number returned when an exchange order is submitted.
 */
package com.misalix.model.resp;

/**
 * Reply data of ApiService#submitExchangeOrder.
 */
public class ExchangeSubmitRespModel {

    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }
}
