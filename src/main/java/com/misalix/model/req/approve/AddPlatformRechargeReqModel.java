/*
 * Pairs a boxed Long order id, which may be null, with a tprSn string; both come from the
 * constructor, can be replaced by setters, and are never checked.
 */
package com.misalix.model.req.approve;

public class AddPlatformRechargeReqModel {
    private Long orderId;
    private String tprSn;

    public AddPlatformRechargeReqModel(Long orderId, String tprSn) {
        this.orderId = orderId;
        this.tprSn = tprSn;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public String getTprSn() {
        return tprSn;
    }

    public void setTprSn(String tprSn) {
        this.tprSn = tprSn;
    }
}
