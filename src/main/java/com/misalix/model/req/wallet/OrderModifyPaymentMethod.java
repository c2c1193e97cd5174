/*
 * Pairs an order number with a payment method code, both strings set by the constructor and
 * replaceable by setters; neither is checked, and a null passed in comes back unchanged from the
 * getter.
 */
package com.misalix.model.req.wallet;

public class OrderModifyPaymentMethod {

    private String orderNo;
    private String paymentMethodCode;

    public OrderModifyPaymentMethod(String orderNo, String paymentMethodCode) {
        this.orderNo = orderNo;
        this.paymentMethodCode = paymentMethodCode;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPaymentMethodCode() {
        return paymentMethodCode;
    }

    public void setPaymentMethodCode(String paymentMethodCode) {
        this.paymentMethodCode = paymentMethodCode;
    }
}
