/*
 * Holds a goods id and a product id as plain longs, set through setters after construction; either
 * one left unset reads back as 0.
 */
package com.misalix.model.req;

/**
 * 添加到购物车
 */
public class AddCartReqModel {

    /**
     * goodsId : 494811
     * pdtId : 637574
     */

    private long goodsId;
    private long pdtId;

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public long getPdtId() {
        return pdtId;
    }

    public void setPdtId(long pdtId) {
        this.pdtId = pdtId;
    }
}
