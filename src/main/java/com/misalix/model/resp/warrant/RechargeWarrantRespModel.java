/*
 * Holds a created recharge: orderNo, amount and subject, read-only once filled.
 */
package com.misalix.model.resp.warrant;

import java.math.BigDecimal;

/**
 * Reply data of ApiService#rechargeWarrant.
 */
public class RechargeWarrantRespModel {

    private String orderNo;
    /**
     * BigDecimal keeps the amount exact, with no rounding.
     */
    private BigDecimal amount;
    private String subject;

    public String getOrderNo() {
        return orderNo;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public String getSubject() {
        return subject;
    }
}
