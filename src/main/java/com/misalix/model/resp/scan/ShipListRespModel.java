/*
 * Holds one list of shipment orders. Each row carries orderId, orderNo, the status and type
 * numbers, and createTime as text.
 */
package com.misalix.model.resp.scan;

import java.util.List;

/**
 * Reply data of ApiService#sendTrailOrderList, #sendTrailReceiveOrderList.
 */
public class ShipListRespModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private long orderId;
        private String orderNo;
        /**
         * status and type are plain ints, so an absent value reads as 0.
         */
        private int status;
        private int type;
        private String createTime;

        public long getOrderId() {
            return orderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
