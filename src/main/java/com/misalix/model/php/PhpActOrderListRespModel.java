/*
 * Reads one page of activity orders, each with its own goods lines. status and statusDesc are the
 * only fields with setters, so they are the only ones callers can change after the page is parsed.
 */
package com.misalix.model.php;

import java.util.List;

/**
 * 描述: one page of activity/order/page (活动订单列表).
 */
public class PhpActOrderListRespModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One activity order. status: 0 cancelled, 1 waiting for payment, 2 paid and still cancellable.
     */
    public static class ListBean {

        /**
         * An int here, while the detail model holds the order id as a long.
         */
        private int id;
        private String orderNo;
        private int status;
        private String statusDesc;
        private int totalNum;
        private double totalPrice;
        private List<String> payChannelCodes;
        private List<ItemListBean> itemList;

        public int getId() {
            return id;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public int getStatus() {
            return status;
        }

        /**
         * setStatus and setStatusDesc are independent, and changing one leaves the other as it
         * was. Set both together so the row's code and its text agree.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public String getStatusDesc() {
            return statusDesc;
        }

        public void setStatusDesc(String statusDesc) {
            this.statusDesc = statusDesc;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public List<String> getPayChannelCodes() {
            return payChannelCodes;
        }

        public List<ItemListBean> getItemList() {
            return itemList;
        }

        /**
         * One goods line of the order.
         */
        public static class ItemListBean {

            /**
             * A slimmer goods line than the detail reply's: no skuId, only name, image, price and
             * count.
             */
            private String goodsName;
            private String goodsImg;
            private double price;
            private int num;

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodsImg() {
                return goodsImg;
            }

            public double getPrice() {
                return price;
            }

            public int getNum() {
                return num;
            }
        }
    }
}
