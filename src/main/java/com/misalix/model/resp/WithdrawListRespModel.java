/*
 * Holds the withdraw history list. Each entry has a status and a date as text, an amount as
 * BigDecimal and an order number.
 */
package com.misalix.model.resp;

import java.math.BigDecimal;
import java.util.List;

/**
 * Reply data of ApiService#withdrawList.
 */
public class WithdrawListRespModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String status;
        private String tranDate;
        /**
         * BigDecimal keeps the exact decimal amount. Compare amounts with compareTo, because
         * equals also checks scale, so 2.0 and 2.00 are not equal.
         */
        private BigDecimal amount;
        private String orderNo;

        public String getStatus() {
            return status;
        }

        public String getTranDate() {
            return tranDate;
        }

        public BigDecimal getAmount() {
            return amount;
        }

        public String getOrderNo() {
            return orderNo;
        }
    }
}
