/*
 * Holds a floating range and a minimum and maximum order amount. getOrderMinPrice returns
 * substituteOrderMinAmount, and with no setters the fields change only by direct field access.
 */
package com.misalix.model.resp;

public class CheckExchangeRespModel {

    private int floatingRange;
    private double substituteOrderMinAmount;
    private double orderMaxPrice;

    public int getFloatingRange() {
        return floatingRange;
    }

    public double getOrderMinPrice() {
        return substituteOrderMinAmount;
    }

    public double getOrderMaxPrice() {
        return orderMaxPrice;
    }

}
