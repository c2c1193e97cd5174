/*
 * Holds a page of expense order entries. Each entry is a flat set of strings describing an
 * original order and the current one: avatar, names, time and amounts.
 */
package com.misalix.model.resp;

import java.util.List;

/**
 * Reply data of ApiService#expenseOrderLevel2Page, #expenseOrderPage.
 */
public class ExpenseOrderPageRespModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String orderNo;
        private String originAvatar;
        private String originAuthName;
        private String orderTime;
        /**
         * Both amounts are Strings, not numbers, so they must be parsed before any comparison or
         * sum.
         */
        private String originOrderAmount;
        private String orderAuthName;
        private String orderAmount;
        /**
         * Every ListBean field, the time included, is a String with only a getter.
         */
        private String originParentAuthName;

        public String getOrderNo() {
            return orderNo;
        }

        public String getOriginAvatar() {
            return originAvatar;
        }

        public String getOriginAuthName() {
            return originAuthName;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public String getOriginOrderAmount() {
            return originOrderAmount;
        }

        public String getOrderAuthName() {
            return orderAuthName;
        }

        public String getOrderAmount() {
            return orderAmount;
        }

        public String getOriginParentAuthName() {
            return originParentAuthName;
        }
    }
}
