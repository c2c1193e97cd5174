/*
 * Describes an exchange as two lists of SKU lines, the new skus and the originSkus, each line
 * naming a goods id, a product id and a count. The two nested classes have the same three int
 * fields but are separate types, so a line of one kind cannot be put in the other list.
 */
package com.misalix.model.req;

import java.util.List;

public class ExchangePreOrderReqModel {

    /**
     * Both lists stay null until set; the getters return the stored list itself, so edits to it
     * show up in this object.
     */
    private List<SkusBean> skus;
    private List<OriginSkusBean> originSkus;

    public List<SkusBean> getSkus() {
        return skus;
    }

    public void setSkus(List<SkusBean> skus) {
        this.skus = skus;
    }

    public List<OriginSkusBean> getOriginSkus() {
        return originSkus;
    }

    public void setOriginSkus(List<OriginSkusBean> originSkus) {
        this.originSkus = originSkus;
    }

    /**
     * Ids are int here, so values above 2147483647 do not fit, and a long id must be narrowed to
     * set it.
     */
    public static class SkusBean {
        private int goodsId;
        private int pdtId;
        private int num;

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public int getPdtId() {
            return pdtId;
        }

        public void setPdtId(int pdtId) {
            this.pdtId = pdtId;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }

    public static class OriginSkusBean {
        private int goodsId;
        private int pdtId;
        private int num;

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public int getPdtId() {
            return pdtId;
        }

        public void setPdtId(int pdtId) {
            this.pdtId = pdtId;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
