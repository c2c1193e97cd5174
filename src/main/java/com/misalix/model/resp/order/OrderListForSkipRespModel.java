/*
 * Holds a list of order groups shared by two replies. Each group has its order numbers, name and
 * code fields for a user and a shipper, a count, a total price and a pay price. The selected flag
 * is the only field with a setter, so it is the only value that can change after loading.
 */
package com.misalix.model.resp.order;

import java.math.BigDecimal;
import java.util.List;

/**
 * Reply data of ApiService#listConfirmForOffline, #orderListForSkip.
 */
public class OrderListForSkipRespModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        /**
         * The order numbers come twice, as this list and as the single string orderNos. Nothing
         * here keeps the two in step.
         */
        private List<String> orderNoList;
        private String name;
        private String code;
        private String number;
        private String allPrice;
        private String shipperName;
        private String shipperCode;
        /**
         * payPrice is a BigDecimal while allPrice is a String. Combining the two needs one of them
         * converted first.
         */
        private BigDecimal payPrice;
        private String headImg;
        /**
         * Defaults to false, so a freshly loaded entry is unselected until setSelected(true) is
         * called.
         */
        private boolean selected;
        private String orderNos;

        public List<String> getOrderNoList() {
            return orderNoList;
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public String getNumber() {
            return number;
        }

        public String getAllPrice() {
            return allPrice;
        }

        public String getShipperName() {
            return shipperName;
        }

        public String getShipperCode() {
            return shipperCode;
        }

        public BigDecimal getPayPrice() {
            return payPrice;
        }

        public String getHeadImg() {
            return headImg;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getOrderNos() {
            return orderNos;
        }
    }
}
