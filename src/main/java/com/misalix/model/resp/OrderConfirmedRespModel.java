/*
 * Holds a page of confirmed order entries. Each entry pairs the original user's name, code and
 * total with the current user's name, code, avatar, pay type and total. It also lists the
 * operations offered on the entry. All members are read-only through getters.
 */
package com.misalix.model.resp;

import java.util.List;

/**
 * Reply data of ApiService#orderConfirmedListPage.
 */
public class OrderConfirmedRespModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String originalUserName;
        private String originalUserCode;
        /**
         * Both totals are Strings, not numbers, so they must be parsed before comparing or adding.
         */
        private String originalTotalPrice;
        private String orderNo;
        private String userHeadImg;
        private String userName;
        private String payTypeDesc;
        private String totalPrice;
        /**
         * The only primitive field in the entry; it is 0 if never set.
         */
        private int feeType;
        /**
         * Null until set, so check before iterating.
         */
        private List<ListBean.OprListBean> oprList;
        private String userCode;

        public String getOriginalUserName() {
            return originalUserName;
        }

        public String getOriginalUserCode() {
            return originalUserCode;
        }

        public String getOriginalTotalPrice() {
            return originalTotalPrice;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getUserHeadImg() {
            return userHeadImg;
        }

        public String getUserName() {
            return userName;
        }

        public String getPayTypeDesc() {
            return payTypeDesc;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public int getFeeType() {
            return feeType;
        }

        public List<ListBean.OprListBean> getOprList() {
            return oprList;
        }

        public String getUserCode() {
            return userCode;
        }

        /**
         * Same shape as the OprListBean in the exchange and order list models, but a separate
         * type.
         */
        public static class OprListBean {

            private String operate;
            private String desc;

            public String getOperate() {
                return operate;
            }

            public String getDesc() {
                return desc;
            }
        }
    }
}
