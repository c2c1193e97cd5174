/*
 * Holds the pay reply: a nested order info bean of seven strings and a separate reminder message.
 * The class has no setters, so both top-level values stay null unless they are filled from
 * outside.
 */
package com.misalix.model.resp;

/**
 * Reply data of ApiService#wechatPay.
 */
public class WechatPayRespModel {

    private OrderInfoBean orderInfo;
    private String remindMessage;

    public OrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    public String getRemindMessage() {
        return remindMessage;
    }

    /**
     * Every value, the timestamp included, is kept as a String. Callers get the exact text
     * received, with no numeric conversion in between.
     */
    public static class OrderInfoBean {

        private String mobileAppId;
        private String mobilePartnerId;
        private String prepayid;
        private String mobilePackage;
        private String mobileNonceStr;
        private String mobileTimestamp;
        private String paySign;

        public String getMobileAppId() {
            return mobileAppId;
        }

        public String getMobilePartnerId() {
            return mobilePartnerId;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getMobilePackage() {
            return mobilePackage;
        }

        public String getMobileNonceStr() {
            return mobileNonceStr;
        }

        public String getMobileTimestamp() {
            return mobileTimestamp;
        }

        public String getPaySign() {
            return paySign;
        }
    }
}
