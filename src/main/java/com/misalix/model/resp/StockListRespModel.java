/*
 * Holds a list of stock rows, each with two ids, a name, a type code, an image, a price and a
 * stock count. Every row field has a setter, so rows can be built or edited in place.
 */
package com.misalix.model.resp;

import java.util.List;

/**
 * Reply data of ApiService#getStockList.
 */
public class StockListRespModel {

    /**
     * Null until set; getList returns the stored list itself, not a copy, so changes made to it
     * are seen by every holder of this object.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private long id;
        private long pdtId;
        private String goodsName;
        /**
         * Bare int code with no named values here; an unset type reads as 0.
         */
        private int goodsType;
        private String goodsImg;
        private double price;
        private int stock;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setPdtId(long pdtId) {
            this.pdtId = pdtId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public int getGoodsType() {
            return goodsType;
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

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }
    }
}
