package com.misalix.model.req;

/**
 * 描述: one page of the expense orders (消费单) of an approval tab, filtered by order number or
 * authorization code. The only caller (FeeApproveFragment) passes the tab's status, the code, the
 * page and the page size, in that order.
 */
public class ExpenseOrderPageReqModel {

    private int status;
    private String orderNumber;
    private int pageNo;
    private int pageSize;

    public ExpenseOrderPageReqModel(int status, String orderNumber, int pageNo, int pageSize) {
        this.status = status;
        this.orderNumber = orderNumber;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }
}
