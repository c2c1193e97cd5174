/*
 * Holds two stock counts as int, written through setters.
 */
package com.misalix.model.resp;

/**
 * Reply data of ApiService#getStockCount.
 */
public class StockCountRespModel {

    private int goodsNum;
    /**
     * An int defaults to 0, so an unset count cannot be told apart from a real zero.
     */
    private int goodsStockNum;

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public int getGoodsStockNum() {
        return goodsStockNum;
    }

    public void setGoodsStockNum(int goodsStockNum) {
        this.goodsStockNum = goodsStockNum;
    }
}
