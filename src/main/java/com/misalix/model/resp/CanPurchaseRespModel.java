/*
 * A list of goods that can be purchased, each with ids, a type, an image, a name, a double price
 * and stock. Both the outer list and every row field can be replaced through setters.
 */
package com.misalix.model.resp;

import java.util.List;

/**
 * Reply data of ApiService#getCanPurchaseList.
 */
public class CanPurchaseRespModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Only the given reference is stored, so afterwards the caller's list and this object share
     * one list.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Rows are mutable through their setters, so a caller can edit them in place. goodsType and
     * stock are reached through setters alone.
     */
    public static class ListBean {

        private long id;
        /**
         * id and pdtId are separate longs, and both read 0 when absent.
         */
        private long pdtId;
        private int goodsType;
        private String goodsImg;
        private String goodsName;
        /**
         * price is a double, so values like 0.1 are not exact. For example, 3 × 0.1 evaluates to
         * 0.30000000000000004.
         */
        private double price;
        private int stock;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getPdtId() {
            return pdtId;
        }

        public void setPdtId(long pdtId) {
            this.pdtId = pdtId;
        }

        public void setGoodsType(int goodsType) {
            this.goodsType = goodsType;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public void setGoodsImg(String goodsImg) {
            this.goodsImg = goodsImg;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }
    }
}
