/*
 * Holds an order number and a summary order id as strings, both given to the constructor and
 * replaceable through setters.
 */
package com.misalix.model.req;

public class ExpenseLevel2AddPlatformReqModel {


    /**
     * orderNo : orderNo null
     * summaryOrderId : summaryOrderId jello
     */

    private String orderNo;
    private String summaryOrderId;

    /**
     * Arguments go in the order orderNo then summaryOrderId; neither is checked, so null is stored
     * as given.
     */
    public ExpenseLevel2AddPlatformReqModel(String orderNo, String summaryOrderId) {
        this.orderNo = orderNo;
        this.summaryOrderId = summaryOrderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getSummaryOrderId() {
        return summaryOrderId;
    }

    public void setSummaryOrderId(String summaryOrderId) {
        this.summaryOrderId = summaryOrderId;
    }
}
