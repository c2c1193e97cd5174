/*
 * Holds an order number, an address string and a list of express entries, each naming a company
 * and a tracking number. A nested Node type inside the express entry holds a description and a
 * time, both settable.
 */
package com.misalix.model.resp;

import java.util.List;

/**
 * Reply data of ApiService#getTravelLogisticsInfo.
 */
public class TravelLogisticsInfoRespModel {

    private String orderNo;
    private String addressInfo;
    /**
     * Null until set; being a list, one order can carry several express entries.
     */
    private List<ExpressListBean> expressList;

    public String getOrderNo() {
        return orderNo;
    }

    public String getAddressInfo() {
        return addressInfo;
    }

    public List<ExpressListBean> getExpressList() {
        return expressList;
    }

    public static class ExpressListBean {

        private String expressCompany;
        private String expressNo;

        public String getExpressCompany() {
            return expressCompany;
        }

        public String getExpressNo() {
            return expressNo;
        }

        public static class Node {

            private String desc;
            private String time;

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
