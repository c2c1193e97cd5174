package com.misalix.model.req;

import java.util.List;

/**
 * 描述: body of order/priceInfo: the goods and the logistics level whose price is asked for.
 */
public class OrderPriceInfoReqModel {

    private Long logisticLevelRelatedId;
    private List<GoodsBean> goods;

    public void setLogisticLevelRelatedId(Long logisticLevelRelatedId) {
        this.logisticLevelRelatedId = logisticLevelRelatedId;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    /**
     * One goods line to price.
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
