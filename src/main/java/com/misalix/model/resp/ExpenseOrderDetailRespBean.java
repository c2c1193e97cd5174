/*
 * Wraps a single InfoBean with the details of one expense order: applicant, time, type, content,
 * voucher, three amounts and attachments. Every member is read through a getter only, so the data
 * cannot be changed through this class.
 */
package com.misalix.model.resp;

import java.math.BigDecimal;
import java.util.List;

/**
 * Reply data of ApiService#expenseOrderDetail.
 */
public class ExpenseOrderDetailRespBean {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {

        /**
         * A boxed Long, unlike the primitive orderType, so it can be null and must be checked
         * before unboxing.
         */
        private Long applyUserId;
        private String applyUserName;
        private String applyTime;
        private int orderType;
        private String content;
        private String applyUserParentName;
        private String voucherName;
        private String voucherCode;
        /**
         * The three amounts are BigDecimal. Compare them with compareTo, not equals, since equals
         * also compares scale, so 2.0 and 2.00 differ.
         */
        private BigDecimal depositAmount;
        private BigDecimal applyOrderAmount;
        /**
         * Null until set, so check before iterating.
         */
        private List<String> attachments;
        private BigDecimal submitOrderAmount;

        public Long getApplyUserId() {
            return applyUserId;
        }

        public String getApplyUserName() {
            return applyUserName;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public int getOrderType() {
            return orderType;
        }

        public String getContent() {
            return content;
        }

        public String getApplyUserParentName() {
            return applyUserParentName;
        }

        public String getVoucherName() {
            return voucherName;
        }

        public String getVoucherCode() {
            return voucherCode;
        }

        public BigDecimal getDepositAmount() {
            return depositAmount;
        }

        public BigDecimal getApplyOrderAmount() {
            return applyOrderAmount;
        }

        public List<String> getAttachments() {
            return attachments;
        }

        public BigDecimal getSubmitOrderAmount() {
            return submitOrderAmount;
        }
    }
}
