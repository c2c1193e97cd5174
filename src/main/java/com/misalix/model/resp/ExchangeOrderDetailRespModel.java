/*
 * Detail of one exchange order: the amount still to pay, a status code and text, the order type,
 * an operation list, original and substitute amounts and counts, the order number, the creation
 * time, and two item lists. The original and substitute sides mirror each other: each has a
 * BigDecimal amount, a String count and its own item type with the same four fields. The class
 * computes nothing, so any difference between the sides is left to the caller.
 */
package com.misalix.model.resp;

import java.math.BigDecimal;
import java.util.List;

/**
 * Reply data of ApiService#exchangeOrderDetail, #exchangePreOrder.
 */
public class ExchangeOrderDetailRespModel {

    /**
     * needPayAmount is a double while the side amounts are BigDecimal. To combine them,
     * BigDecimal.valueOf(needPayAmount) keeps 12.3 as 12.3, whereas new BigDecimal(12.3) shows the
     * full binary expansion.
     */
    private double needPayAmount;
    /**
     * This int code sits beside the statusDesc text, and the class does not map one to the other.
     */
    private int status;
    private int orderType;
    private List<OprListBean> oprList;
    private String statusDesc;
    private BigDecimal originalAmount;
    private BigDecimal substituteAmount;
    /**
     * The counts are Strings, so "3" and "03" are different values here even though both parse to
     * 3.
     */
    private String originalNum;
    private String substituteNum;
    private String orderNo;
    private String createTime;
    private List<ListOriginalItemBean> listOriginalItem;
    private List<ListSubstituteItemBean> listSubstituteItem;

    public double getNeedPayAmount() {
        return needPayAmount;
    }

    public int getStatus() {
        return status;
    }

    public int getOrderType() {
        return orderType;
    }

    public List<OprListBean> getOprList() {
        return oprList;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public BigDecimal getOriginalAmount() {
        return originalAmount;
    }

    public BigDecimal getSubstituteAmount() {
        return substituteAmount;
    }

    public String getOriginalNum() {
        return originalNum;
    }

    public String getSubstituteNum() {
        return substituteNum;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<ListOriginalItemBean> getListOriginalItem() {
        return listOriginalItem;
    }

    public List<ListSubstituteItemBean> getListSubstituteItem() {
        return listSubstituteItem;
    }

    /**
     * Each operation is just two strings, operate and desc, with no further structure.
     */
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
     * It has the same four fields as ListSubstituteItemBean but is a separate type, so a list of
     * one type cannot be assigned to the other without copying.
     */
    public static class ListOriginalItemBean {

        private String goodsImg;
        private String goodsName;
        private BigDecimal price;
        /**
         * num is a String and price a BigDecimal, so a line total is price.multiply(new
         * BigDecimal(num)). For example, 4.50 times "2" gives 9.00.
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
