/*
 * Holds an apply status, a multiple-address flag and a list of SKUs, each with a name, a price, an
 * image, two counts, a freight price, an id and a check flag. In each SKU only check and
 * currentNum have setters, so those two can change while num, the prices and the ids stay as
 * received.
 */
package com.misalix.model.resp;

import java.util.List;

/**
 * Reply data of ApiService#unallocatedList.
 */
public class UnallocatedListModel {

    /**
     * Bare int code; reads 0 when unset.
     */
    private int applyStatus;
    private boolean multipleAddress;
    private List<SkusBean> skus;

    public int getApplyStatus() {
        return applyStatus;
    }

    public boolean isMultipleAddress() {
        return multipleAddress;
    }

    public List<SkusBean> getSkus() {
        return skus;
    }

    public static class SkusBean {

        private boolean check;
        private String goodsName;
        private double price;
        private String goodsImg;
        /**
         * setCurrentNum does not bound currentNum by num, so for a num of 3, a call with 5 or -1
         * is stored as given.
         */
        private int currentNum;
        private int num;
        private double freightPrice;
        private long skuId;

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public double getPrice() {
            return price;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public int getCurrentNum() {
            return currentNum;
        }

        public void setCurrentNum(int currentNum) {
            this.currentNum = currentNum;
        }

        public int getNum() {
            return num;
        }

        public double getFreightPrice() {
            return freightPrice;
        }

        public long getSkuId() {
            return skuId;
        }
    }
}
