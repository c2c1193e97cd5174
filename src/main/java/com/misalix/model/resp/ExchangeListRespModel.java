/*
 * A total plus a list of SKU rows. Rows are Serializable and partly mutable: checked, quantity and
 * currentNum have setters, while name, price, limits and ids are read-only. A caller can therefore
 * change a selection and its counts in place while the catalog values stay fixed.
 */
package com.misalix.model.resp;

import java.io.Serializable;
import java.util.List;

/**
 * Reply data of ApiService#canExchangeList, #myInventoryList.
 */
public class ExchangeListRespModel {

    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {

        private String skuPic;
        private boolean checked;
        private String skuName;
        /**
         * price is a double, so a total across several rows may carry rounding error.
         */
        private double price;
        private int limitMin;
        /**
         * quantity and currentNum have separate setters. This class never copies one to the other
         * or bounds either by limitMin, limitMax or increment; for example, setQuantity(7) with
         * limitMax 5 keeps 7.
         */
        private int quantity;
        private int increment;
        private int limitMax;
        private int currentNum;
        /**
         * spuId and skuId are ints, unlike the long ids in the cart rows, so values above
         * 2147483647 cannot be held.
         */
        private int spuId;
        private int skuId;

        public String getSkuPic() {
            return skuPic;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String getSkuName() {
            return skuName;
        }

        public double getPrice() {
            return price;
        }

        public int getLimitMin() {
            return limitMin;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public int getIncrement() {
            return increment;
        }

        public int getLimitMax() {
            return limitMax;
        }

        public int getCurrentNum() {
            return currentNum;
        }

        public void setCurrentNum(int currentNum) {
            this.currentNum = currentNum;
        }

        public int getSpuId() {
            return spuId;
        }

        public int getSkuId() {
            return skuId;
        }
    }
}
