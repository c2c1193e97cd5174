/*
 * The outcome of checking a purchase order: a result flag, send mode, goods count, three
 * BigDecimal prices, an order-type text and the goods lines. Both this model and its line bean are
 * Serializable, so the whole object can go through Java serialization as long as the list it holds
 * is a Serializable implementation.
 */
package com.misalix.model.resp;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Reply data of ApiService#checkPurchaseOrder.
 */
public class CheckPurchaseOrderRespModel implements Serializable {

    private boolean result;
    private String sendMode;
    /**
     * goodsNum is a String while each line's num is an int, so comparing them needs parsing.
     */
    private String goodsNum;
    private BigDecimal freightPrice;
    private BigDecimal goodsPrice;
    /**
     * Nothing here ties totalPrice to goodsPrice and freightPrice. A caller summing them should
     * use BigDecimal.add to stay exact, for example 100.00 plus 8.00 gives 108.00.
     */
    private BigDecimal totalPrice;
    private String orderTypeDesc;
    private List<GoodsListBean> goodsList;

    public boolean isResult() {
        return result;
    }

    public String getSendMode() {
        return sendMode;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public BigDecimal getFreightPrice() {
        return freightPrice;
    }

    public BigDecimal getGoodsPrice() {
        return goodsPrice;
    }

    public BigDecimal getTotalPrice() {
        return totalPrice;
    }

    public String getOrderTypeDesc() {
        return orderTypeDesc;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public static class GoodsListBean implements Serializable {

        private String goodsImg;
        private String goodsName;
        private BigDecimal price;
        private int num;
        private long id;
        private long pdtId;

        public String getGoodsImg() {
            return goodsImg;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public BigDecimal getPrice() {
            return price;
        }

        public int getNum() {
            return num;
        }

        public long getId() {
            return id;
        }

        public long getPdtId() {
            return pdtId;
        }
    }
}
