/*
 * Holds the values of a recharge payment request: the recharge order number, a pay channel and a
 * pay client type.
 */
package com.misalix.model.req.warrant;

public class RechargeApplyReqModel {
    private String orderNo;//充值订单号
    /**
     * payChannel and payClientType are plain ints with no range check; this class gives their
     * numbers no meaning and accepts any int.
     */
    private int payChannel;
    private int payClientType;//支付类型

    public RechargeApplyReqModel(String orderNo, int payChannel, int payClientType) {
        this.orderNo = orderNo;
        this.payChannel = payChannel;
        this.payClientType = payClientType;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(int payChannel) {
        this.payChannel = payChannel;
    }

    public int getPayClientType() {
        return payClientType;
    }

    public void setPayClientType(int payClientType) {
        this.payClientType = payClientType;
    }
}
