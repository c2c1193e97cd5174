/*
 * Holds a list of platform payment order details. Each entry has a head image, status text, a
 * platform payment order number, an order number, pay type text and a user name. It also has three
 * totals (own, parent and original) and an original user's name and code.
 */
package com.misalix.model.resp.platform;

import java.util.List;

/**
 * Reply data of ApiService#platformPaymentOrderDetails.
 */
public class PlatformPaymentOrderDetailsRespModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String userHeadImg;
        private String statusDesc;
        /**
         * Kept apart from orderNo: each entry carries both numbers, and each getter returns its
         * own value exactly as stored.
         */
        private String platformPaymentOrderNo;
        private String userName;
        private String orderNo;
        private String payTypeDesc;
        /**
         * All three totals are Strings. A sum or difference, such as totalPrice minus
         * parentTotalPrice, needs each value parsed first, for example with new BigDecimal(text).
         */
        private String parentTotalPrice;
        private String originalUserName;
        private String originalUserCode;
        private String originalTotalPrice;
        private String totalPrice;

        public String getUserHeadImg() {
            return userHeadImg;
        }

        public String getStatusDesc() {
            return statusDesc;
        }

        public String getPlatformPaymentOrderNo() {
            return platformPaymentOrderNo;
        }

        public String getUserName() {
            return userName;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getPayTypeDesc() {
            return payTypeDesc;
        }

        public String getParentTotalPrice() {
            return parentTotalPrice;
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

        public String getTotalPrice() {
            return totalPrice;
        }
    }
}
