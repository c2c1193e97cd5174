package com.misalix.model.req;

/**
 * 描述: one page of the expense orders (消费单), filtered by order number and status.
 */
public class ExpenseOrderPageReqModel {

    private int pageNo;
    private String orderNumber;
    private int status;
    private int orderStatus;

    public ExpenseOrderPageReqModel(int pageNo, String orderNumber, int status, int orderStatus) {
        this.pageNo = pageNo;
        this.orderNumber = orderNumber;
        this.status = status;
        this.orderStatus = orderStatus;
    }
}
