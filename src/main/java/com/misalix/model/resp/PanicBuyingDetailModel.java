/*
 * Holds one item's detail: its id, a banner string, the selectable SKUs, a list of deduction
 * conditions, an express price and two apply flags. Only the SKU check, quantity and mustSelect
 * fields have setters, so those are the parts a caller can change after the object is built, while
 * every other value stays as first set. Prices and amounts are double throughout.
 */
package com.misalix.model.resp;

import java.util.List;

/**
 * Reply data of ApiService#getPanicBuyDetail.
 */
public class PanicBuyingDetailModel {

    private long id;
    private String banner;
    /**
     * Null when absent, so callers must handle a missing list as well as an empty one.
     */
    private List<SkusBean> skus;
    private List<DeductionConditionsBean> deductionConditions;
    private double expressPrice;
    /**
     * Plain int with no named values here; an unset status reads as 0.
     */
    private int applyStatus;
    private boolean applyCancel;

    public long getId() {
        return id;
    }

    public String getBanner() {
        return banner;
    }

    public List<SkusBean> getSkus() {
        return skus;
    }

    public List<DeductionConditionsBean> getDeductionConditions() {
        return deductionConditions;
    }

    public double getExpressPrice() {
        return expressPrice;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public boolean isApplyCancel() {
        return applyCancel;
    }

    public static class SkusBean {

        private boolean quantityOptional;
        private boolean soldOut;
        private boolean check;
        private String goodsName;
        private int quantity;
        private double price;
        private String goodsImg;
        /**
         * minQuantity, quantityMultiplier and maxQuantity are only stored; no method here bounds
         * quantity by them, so setQuantity accepts any int, including 0 or negative values.
         */
        private int minQuantity;
        private int quantityMultiplier;
        private int maxQuantity;
        private boolean mustSelect;
        private long skuId;

        public boolean isQuantityOptional() {
            return quantityOptional;
        }

        public boolean isSoldOut() {
            return soldOut;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public double getPrice() {
            return price;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public int getMinQuantity() {
            return minQuantity;
        }

        public int getQuantityMultiplier() {
            return quantityMultiplier;
        }

        public int getMaxQuantity() {
            return maxQuantity;
        }

        public boolean isMustSelect() {
            return mustSelect;
        }

        public void setMustSelect(boolean mustSelect) {
            this.mustSelect = mustSelect;
        }

        public long getSkuId() {
            return skuId;
        }
    }

    public static class DeductionConditionsBean {

        private long conditionId;
        private ConfigBean config;

        public long getConditionId() {
            return conditionId;
        }

        public ConfigBean getConfig() {
            return config;
        }

        public static class ConfigBean {

            /**
             * Both amounts are double, so sums of them can carry binary rounding error; for
             * example 0.1 + 0.2 evaluates to 0.30000000000000004.
             */
            private double conditionAmount;
            private double deductionAmount;

            public double getConditionAmount() {
                return conditionAmount;
            }

            public double getDeductionAmount() {
                return deductionAmount;
            }
        }
    }
}
