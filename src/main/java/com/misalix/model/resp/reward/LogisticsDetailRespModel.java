/*
 * Holds a list of shipments. Each shipment has an express company and number, an int business
 * type, an order number and its own list of goods. Each good has an image, a name and a count.
 */
package com.misalix.model.resp.reward;

import java.util.List;

/**
 * Reply data of ApiService#logisticsInfo.
 */
public class LogisticsDetailRespModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String expressCompany;
        private String expressNo;
        /**
         * A nested list per shipment, so one order number can map to several goods. It is null
         * when unset, so callers must check it before iterating.
         */
        private List<GoodsListBean> goodsList;
        private int bizType;
        private String orderNo;

        public String getExpressCompany() {
            return expressCompany;
        }

        public String getExpressNo() {
            return expressNo;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public int getBizType() {
            return bizType;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public static class GoodsListBean {

            private String goodsImg;
            private String goodsName;
            /**
             * The count is a String, not an int, so summing across goods needs each count parsed
             * first.
             */
            private String num;

            public String getGoodsImg() {
                return goodsImg;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getNum() {
                return num;
            }
        }
    }
}
