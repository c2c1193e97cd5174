/*
 * Holds the tracking of one order: its orderNo and a list of shipments. Each shipment has its
 * number, company, icon, a status number and a list of nodes, and each node is a desc and a time
 * text. Nothing here computes or sorts the nodes.
 */
package com.misalix.model.resp.reward;

import java.util.List;

/**
 * Reply data of ApiService#trackLogistics.
 */
public class TrackLogisticsRespModel {

    private List<ExpressesBean> expresses;
    private String orderNo;

    public List<ExpressesBean> getExpresses() {
        return expresses;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public static class ExpressesBean {

        /**
         * An int, so it reads as 0 when the reply leaves it out.
         */
        private int expressStatus;
        private String expressNo;
        private String expressCompany;
        private List<ExpressesBean.NodesBean> nodes;
        private String expressIcon;

        public int getExpressStatus() {
            return expressStatus;
        }

        public String getExpressNo() {
            return expressNo;
        }

        public String getExpressCompany() {
            return expressCompany;
        }

        public List<ExpressesBean.NodesBean> getNodes() {
            return nodes;
        }

        public String getExpressIcon() {
            return expressIcon;
        }

        public static class NodesBean {

            private String desc;
            /**
             * Kept as the reply's text; no date parsing happens here.
             */
            private String time;

            public String getDesc() {
                return desc;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
