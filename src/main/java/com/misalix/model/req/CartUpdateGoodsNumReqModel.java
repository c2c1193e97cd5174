package com.misalix.model.req;

/**
 * 描述: body of cart/updateGoodsNum: the cart row and its new quantity.
 */
public class CartUpdateGoodsNumReqModel {

    private long id;
    private int num;

    public void setId(long id) {
        this.id = id;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
