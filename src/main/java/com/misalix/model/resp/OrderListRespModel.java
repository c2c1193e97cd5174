/*
 * Holds a page of orders. Each entry has status, totals, timing, operations and item lines, plus a
 * local show-all flag. Entry fields have setters, so code can update an entry in place. The static
 * indexOfOrder finds the position of the entry to update by its order number.
 */
package com.misalix.model.resp;

import java.util.List;

/**
 * Reply data of ApiService#getOrderList.
 */
public class OrderListRespModel {

    /**
     * Null until set, and a null list makes indexOfOrder throw on list.size(), so check it before
     * passing it on.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * The position of the order with this number in the list, or -1 when it is no longer there.
     */
    public static int indexOfOrder(List<ListBean> list, String orderNo) {
        // Scans from index 0 and returns on the first match, so duplicate order numbers resolve to
        // the lowest index; a null element throws on getOrderNo().
        for (int i = 0; i < list.size(); i++) {
            // orderNo is checked for null and used as the receiver of equals. So a null argument
            // never matches, and an entry whose number is null is skipped. Example: numbers [X1,
            // X2] with orderNo X2 give 1; with null they give -1.
            if (orderNo != null && orderNo.equals(list.get(i).getOrderNo())) {
                return i;
            }
        }
        // Returned for an empty list, a null orderNo, or no match.
        return -1;
    }

    public static class ListBean {

        private String orderNo;
        /**
         * A String, as in the detail model, so tests on it compare text.
         */
        private String useReplenish;
        private int orderType;
        private String statusDesc;
        private int goodsNum;
        private double totalPrice;
        /**
         * status and statusDesc are stored apart; setting one leaves the other unchanged, so
         * update both together.
         */
        private int status;
        private String createTime;
        private long intervalTime;
        /**
         * oprList and orderItems stay null until set, so check before iterating.
         */
        private List<OprListBean> oprList;
        private List<OrderItemsBean> orderItems;
        /**
         * Nothing in the class derives this flag from the reply. It starts false and changes only
         * through setShowAll, so each entry keeps its own show-all state.
         */
        private boolean showAll;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getUseReplenish() {
            return useReplenish;
        }

        public void setUseReplenish(String useReplenish) {
            this.useReplenish = useReplenish;
        }

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public String getStatusDesc() {
            return statusDesc;
        }

        public void setStatusDesc(String statusDesc) {
            this.statusDesc = statusDesc;
        }

        public int getGoodsNum() {
            return goodsNum;
        }

        public void setGoodsNum(int goodsNum) {
            this.goodsNum = goodsNum;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(double totalPrice) {
            this.totalPrice = totalPrice;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public long getIntervalTime() {
            return intervalTime;
        }

        public void setIntervalTime(long intervalTime) {
            this.intervalTime = intervalTime;
        }

        public List<OprListBean> getOprList() {
            return oprList;
        }

        public void setOprList(List<OprListBean> oprList) {
            this.oprList = oprList;
        }

        public List<OrderItemsBean> getOrderItems() {
            return orderItems;
        }

        public void setOrderItems(List<OrderItemsBean> orderItems) {
            this.orderItems = orderItems;
        }

        public boolean isShowAll() {
            return showAll;
        }

        public void setShowAll(boolean showAll) {
            this.showAll = showAll;
        }

        /**
         * Same shape as OrderDetailRespModel.OprListBean but a separate type, so entries cannot be
         * shared between the two models without copying.
         */
        public static class OprListBean {

            private String desc;
            private String operate;

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getOperate() {
                return operate;
            }

            public void setOperate(String operate) {
                this.operate = operate;
            }
        }

        /**
         * One item line of a listed order, with two long ids, id and pdtId, kept beside the
         * display fields.
         */
        public static class OrderItemsBean {

            private long id;
            private long pdtId;
            private String goodsName;
            private String goodsImg;
            private int num;
            /**
             * A double, so multiplying it by the int num carries binary rounding. For example, 9.9
             * * 3 gives 29.700000000000003, so round before display.
             */
            private double price;

            public void setId(long id) {
                this.id = id;
            }

            public void setPdtId(long pdtId) {
                this.pdtId = pdtId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getGoodsImg() {
                return goodsImg;
            }

            public void setGoodsImg(String goodsImg) {
                this.goodsImg = goodsImg;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }
        }
    }
}
