/*
 * Wraps a single int rechargeGoodsType, given to the constructor and replaceable through the
 * setter; being primitive it can never be null.
 */
package com.misalix.model.req.wallet;

public class GetRechargeGoodsReqBean {
    private int rechargeGoodsType;

    public GetRechargeGoodsReqBean(int rechargeGoodsType) {
        this.rechargeGoodsType = rechargeGoodsType;
    }

    public int getRechargeGoodsType() {
        return rechargeGoodsType;
    }

    public void setRechargeGoodsType(int rechargeGoodsType) {
        this.rechargeGoodsType = rechargeGoodsType;
    }
}
