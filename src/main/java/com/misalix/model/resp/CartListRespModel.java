/*
 * A shopping-cart list. Each row carries a goods id, image, name, double price, quantity with
 * minimum, maximum and step limits, a checked flag, ids and stock. Rows are Serializable and can
 * be changed through setters, for example to toggle checked or to change num, while the outer
 * model itself does not implement Serializable.
 */
package com.misalix.model.resp;

import java.io.Serializable;
import java.util.List;

/**
 * Reply data of ApiService#getCartList.
 */
public class CartListRespModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Because no serialVersionUID is declared, Java computes a default one from the class shape,
     * and it changes when fields are added or removed.
     */
    public static class ListBean implements Serializable {

        private long goodsId;
        private String goodsImg;
        /**
         * checked defaults to false, so a row never passed to setChecked counts as unchecked.
         */
        private boolean checked;
        private String goodsName;
        private double price;
        /**
         * Nothing here enforces limitMin <= num <= limitMax or steps of increment. For example,
         * with limitMin 2, increment 2 and limitMax 10, setNum(5) is kept as given.
         */
        private int limitMin;
        private int num;
        private int increment;
        private int limitMax;
        /**
         * id has a getter but no setter, unlike pdtId, so none of the class's setters can change
         * it.
         */
        private long id;
        private long pdtId;
        private int stock;

        public long getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(long goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public void setGoodsImg(String goodsImg) {
            this.goodsImg = goodsImg;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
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

        public int getLimitMin() {
            return limitMin;
        }

        public void setLimitMin(int limitMin) {
            this.limitMin = limitMin;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getIncrement() {
            return increment;
        }

        public void setIncrement(int increment) {
            this.increment = increment;
        }

        public int getLimitMax() {
            return limitMax;
        }

        public void setLimitMax(int limitMax) {
            this.limitMax = limitMax;
        }

        public long getId() {
            return id;
        }

        public long getPdtId() {
            return pdtId;
        }

        public void setPdtId(long pdtId) {
            this.pdtId = pdtId;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }
    }
}
