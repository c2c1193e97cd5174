package com.misalix.model.req;

import java.util.List;

/**
 * 描述: body of order/check: the goods of a self-pick order to check before it is made.
 */
public class CheckOrderReqModel {

    private int orderType;
    private int goodsType;
    private List<GoodsBean> goods;

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    /**
     * One goods line to check.
     */
    public static class GoodsBean {

        private long goodsId;
        private long pdtId;
        private int num;

        public void setGoodsId(long goodsId) {
            this.goodsId = goodsId;
        }

        public void setPdtId(long pdtId) {
            this.pdtId = pdtId;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
