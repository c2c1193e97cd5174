/*
 * Holds a list of platform recharge orders. Each order has a long id, the recharge money, trade
 * number and create time as strings, and a view-details flag.
 */
package com.misalix.model.resp.platform;

import java.util.List;

/**
 * Reply data of ApiService#platformRechargeOrder.
 */
public class PlatformRechargeOrderRespModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private long id;
        private String rechargeMoney;
        private String tradeNumber;
        private String createTime;
        /**
         * Primitive boolean, so a missing value reads as false. Callers cannot tell an absent flag
         * from a false one.
         */
        private boolean viewDetailsStatus;

        public long getId() {
            return id;
        }

        public String getRechargeMoney() {
            return rechargeMoney;
        }

        public String getTradeNumber() {
            return tradeNumber;
        }

        public String getCreateTime() {
            return createTime;
        }

        public boolean isViewDetailsStatus() {
            return viewDetailsStatus;
        }
    }
}
