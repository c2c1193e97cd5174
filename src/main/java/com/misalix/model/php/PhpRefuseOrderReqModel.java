package com.misalix.model.php;

/**
 * 描述: body of the order refusal.
 */
public class PhpRefuseOrderReqModel {

    private String orderNumber;

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }
}
