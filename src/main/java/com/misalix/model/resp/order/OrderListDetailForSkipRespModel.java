/*
 * Holds a list of order details. Each entry pairs the current user's name, code and total price
 * with an original user's name, code and total price. It also carries a head image, an order
 * number and a pay type description.
 */
package com.misalix.model.resp.order;

import java.util.List;

/**
 * Reply data of ApiService#orderListDetailForSkip.
 */
public class OrderListDetailForSkipRespModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String userHeadImg;
        private String userName;
        private String userCode;
        private String orderNo;
        private String payTypeDesc;
        /**
         * Prices are plain strings, not numbers, so any arithmetic needs parsing first. Compared
         * as text, "9" sorts after "10" because '9' is greater than '1'.
         */
        private String totalPrice;
        private String originalUserName;
        private String originalUserCode;
        private String originalTotalPrice;

        public String getUserHeadImg() {
            return userHeadImg;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserCode() {
            return userCode;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getPayTypeDesc() {
            return payTypeDesc;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public String getOriginalUserName() {
            return originalUserName;
        }

        public String getOriginalUserCode() {
            return originalUserCode;
        }

        public String getOriginalTotalPrice() {
            return originalTotalPrice;
        }
    }
}
