/*
 * Detail of one application: its id, goods lines, progress nodes, a submitted flag, express
 * records and four BigDecimal amounts. The three nested beans are plain readers. Nothing here
 * relates the amounts to each other or to the goods lines, so any sum such as original plus
 * express minus deduction is left to the caller.
 */
package com.misalix.model.resp;

import java.math.BigDecimal;
import java.util.List;

/**
 * Reply data of ApiService#getApplyDetail.
 */
public class ApplyDetailModel {

    private long id;
    private List<SkusBean> skus;
    /**
     * The node list is returned as stored. This class never sorts it, so its order is the order in
     * which it was filled.
     */
    private List<NodesBean> nodes;
    private boolean submitted;
    private List<Express> expressNos;
    /**
     * All four amounts are BigDecimal and are null when absent, so check for null before calling
     * add or subtract.
     */
    private BigDecimal totalAmount;
    private BigDecimal originalAmount;
    private BigDecimal expressAmount;
    private BigDecimal deductionAmount;

    public long getId() {
        return id;
    }

    public List<SkusBean> getSkus() {
        return skus;
    }

    public List<NodesBean> getNodes() {
        return nodes;
    }

    public boolean isSubmitted() {
        return submitted;
    }

    public List<Express> getExpressNos() {
        return expressNos;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public BigDecimal getOriginalAmount() {
        return originalAmount;
    }

    public BigDecimal getExpressAmount() {
        return expressAmount;
    }

    public BigDecimal getDeductionAmount() {
        return deductionAmount;
    }

    public static class SkusBean {

        private String goodsImg;
        private String goodsName;
        private BigDecimal price;
        /**
         * quantity is a String while price is a BigDecimal, so a line total needs new
         * BigDecimal(quantity) first. For example, price 12.50 with quantity "3" gives 37.50.
         */
        private String quantity;

        public String getGoodsImg() {
            return goodsImg;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public BigDecimal getPrice() {
            return price;
        }

        public String getQuantity() {
            return quantity;
        }
    }

    public static class NodesBean {

        /**
         * Kept as text; this class does not parse it into a time.
         */
        private String operateTime;
        private String nodeDesc;
        /**
         * An int flag that reads 0 when absent.
         */
        private int operated;

        public String getOperateTime() {
            return operateTime;
        }

        public String getNodeDesc() {
            return nodeDesc;
        }

        public int getOperated() {
            return operated;
        }
    }

    public static class Express {

        private String orderNo;
        private String expressCompany;
        private String expressNo;
        /**
         * A primitive long, so it reads 0 when absent.
         */
        private long applySubId;

        public String getOrderNo() {
            return orderNo;
        }

        public String getExpressCompany() {
            return expressCompany;
        }

        public String getExpressNo() {
            return expressNo;
        }

        public long getApplySubId() {
            return applySubId;
        }
    }
}
