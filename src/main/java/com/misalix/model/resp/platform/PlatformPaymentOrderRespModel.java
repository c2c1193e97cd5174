/*
 * Holds a list of platform payment orders. Each order has a long id, an order number, an order
 * count as text, the received and platform payment amounts as text, and a list of image strings.
 */
package com.misalix.model.resp.platform;

import java.util.List;

/**
 * Reply data of ApiService#platformPaymentOrder.
 */
public class PlatformPaymentOrderRespModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        /**
         * Primitive long, so it defaults to 0 when unset. A stored 0 cannot be told apart from a
         * missing id.
         */
        private long platformPaymentOrderId;
        private String orderNo;
        private String orderNum;
        private String receiveAmount;
        private String platformPaymentAmount;
        /**
         * Null rather than empty when unset, so check it before reading its size or iterating.
         */
        private List<String> imgs;

        public long getPlatformPaymentOrderId() {
            return platformPaymentOrderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public String getReceiveAmount() {
            return receiveAmount;
        }

        public String getPlatformPaymentAmount() {
            return platformPaymentAmount;
        }

        public List<String> getImgs() {
            return imgs;
        }
    }
}
