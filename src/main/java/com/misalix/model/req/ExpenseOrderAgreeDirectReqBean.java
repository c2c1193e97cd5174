package com.misalix.model.req;

/**
 * 描述: body of expense/order/agree/direct: the expense order agreed to directly.
 */
public class ExpenseOrderAgreeDirectReqBean {

    private String orderNo;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
