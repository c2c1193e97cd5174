/*
 * Holds one page of exchange orders: a total count and a list of entries. Each entry carries its
 * original and substitute goods, amounts, status and the operations offered on it. Most fields
 * have only getters. Status, status text, operation list and the two show-all flags also have
 * setters, so those are the parts of an entry that code can change in place. The static
 * indexOfOrder finds an entry's position by its order number.
 */
package com.misalix.model.resp;

import java.math.BigDecimal;
import java.util.List;

/**
 * Reply data of ApiService#getOrderList.
 */
public class ExchangeOrderRespModel {

    /**
     * Stored on its own; nothing in this class ties it to list.size().
     */
    private int total;
    /**
     * Null until set, and indexOfOrder throws NullPointerException on a null list, so check
     * getList() before passing it on.
     */
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * The position of the order with this number in the list, or -1 when it is no longer there.
     */
    public static int indexOfOrder(List<ListBean> list, String orderNo) {
        // Scans from index 0 and returns on the first hit, so with duplicate order numbers the
        // lowest index wins; a null element makes getOrderNo() throw.
        for (int i = 0; i < list.size(); i++) {
            // A null orderNo never matches and ends at -1. Calling equals on orderNo rather than
            // on the entry's number skips entries whose number is null. Example: numbers [A, B, C]
            // with orderNo B return 1.
            if (orderNo != null && orderNo.equals(list.get(i).getOrderNo())) {
                return i;
            }
        }
        // Also the result for an empty list.
        return -1;
    }

    public static class ListBean {

        private String orderNo;
        private int orderType;
        private int status;
        private String statusDesc;
        /**
         * Each OprListBean pairs an operate string with its desc text.
         */
        private List<ListBean.OprListBean> oprList;
        private String originalNum;
        private BigDecimal originalAmount;
        private String substituteNum;
        private BigDecimal substituteAmount;
        /**
         * A double, while the two amounts above are BigDecimal, so arithmetic mixing them needs a
         * conversion.
         */
        private double needPayAmount;
        private List<ListOriginalItemBean> listOriginalItem;
        private List<ListSubstituteItemBean> listSubstituteItem;
        /**
         * Nothing in the class derives these flags from the reply. They start false and change
         * only through their setters, so each entry keeps its own show-all state for its original
         * and substitute item lists.
         */
        private boolean originalShowAll;
        private boolean substituteShowAll;

        public String getOrderNo() {
            return orderNo;
        }

        public int getOrderType() {
            return orderType;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStatusDesc() {
            return statusDesc;
        }

        public void setStatusDesc(String statusDesc) {
            this.statusDesc = statusDesc;
        }

        public List<ListBean.OprListBean> getOprList() {
            return oprList;
        }

        public void setOprList(List<ListBean.OprListBean> oprList) {
            this.oprList = oprList;
        }

        public String getOriginalNum() {
            return originalNum;
        }

        public BigDecimal getOriginalAmount() {
            return originalAmount;
        }

        public String getSubstituteNum() {
            return substituteNum;
        }

        public BigDecimal getSubstituteAmount() {
            return substituteAmount;
        }

        public double getNeedPayAmount() {
            return needPayAmount;
        }

        public List<ListOriginalItemBean> getListOriginalItem() {
            return listOriginalItem;
        }

        public List<ListSubstituteItemBean> getListSubstituteItem() {
            return listSubstituteItem;
        }

        public boolean isOriginalShowAll() {
            return originalShowAll;
        }

        public void setOriginalShowAll(boolean originalShowAll) {
            this.originalShowAll = originalShowAll;
        }

        public boolean isSubstituteShowAll() {
            return substituteShowAll;
        }

        public void setSubstituteShowAll(boolean substituteShowAll) {
            this.substituteShowAll = substituteShowAll;
        }

        public static class OprListBean {

            private String operate;
            private String desc;

            public String getOperate() {
                return operate;
            }

            public String getDesc() {
                return desc;
            }
        }

        /**
         * Has the same four fields as ListSubstituteItemBean, but the two are separate types, so a
         * list of one cannot stand in for the other.
         */
        public static class ListOriginalItemBean {

            private String goodsImg;
            private String goodsName;
            private BigDecimal price;
            /**
             * num is a String here, so it must be parsed before any arithmetic.
             */
            private String num;

            public String getGoodsImg() {
                return goodsImg;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public BigDecimal getPrice() {
                return price;
            }

            public String getNum() {
                return num;
            }
        }

        public static class ListSubstituteItemBean {

            private String goodsImg;
            private String goodsName;
            private BigDecimal price;
            private String num;

            public String getGoodsImg() {
                return goodsImg;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public BigDecimal getPrice() {
                return price;
            }

            public String getNum() {
                return num;
            }
        }
    }
}
