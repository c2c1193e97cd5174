/*
 * Holds the single int count returned after a quantity change; it reads 0 when absent.
 */
package com.misalix.model.resp;

/**
 * Reply data of ApiService#updateGoodsNum.
 */
public class CartUpdateGoodsNumRespModel {

    private int num;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
