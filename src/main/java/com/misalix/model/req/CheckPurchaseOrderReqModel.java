package com.misalix.model.req;

import java.util.List;

/**
 * 描述: body of order/b2cCreateCheck: the goods of a purchase order to check before it is made.
 */
public class CheckPurchaseOrderReqModel {

    private int type;
    private Long applyId;
    private Long applyLevelId;
    private List<GoodsBean> goods;

    public void setType(int type) {
        this.type = type;
    }

    public void setApplyId(Long applyId) {
        this.applyId = applyId;
    }

    public void setApplyLevelId(Long applyLevelId) {
        this.applyLevelId = applyLevelId;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    /**
     * One goods line to check. price is sent for the upgrade (top) goods only.
     */
    public static class GoodsBean {

        private long goodsId;
        private long pdtId;
        private int num;
        private java.math.BigDecimal price;

        public void setGoodsId(long goodsId) {
            this.goodsId = goodsId;
        }

        public void setPdtId(long pdtId) {
            this.pdtId = pdtId;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setPrice(java.math.BigDecimal price) {
            this.price = price;
        }
    }
}
