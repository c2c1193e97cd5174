/*
 * Holds an order type, a recharge amount and a level upgrade id, all set by the constructor and
 * replaceable by setters.
 */
package com.misalix.model.req.warrant;

import java.math.BigDecimal;

public class RechargeWarrantReqModel {
    private int orderType; // 充值类型
    /**
     * BigDecimal keeps the amount exact, so 0.1 stays 0.1 rather than a binary approximation; the
     * value may be null and its sign is not checked.
     */
    private BigDecimal rechargeAmount;//充值金额
    /**
     * A primitive long, so it cannot be null; every instance carries some number here.
     */
    private long levelUpgradeId;

    public RechargeWarrantReqModel(int orderType, BigDecimal rechargeAmount, long levelUpgradeId) {
        this.orderType = orderType;
        this.rechargeAmount = rechargeAmount;
        this.levelUpgradeId = levelUpgradeId;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public BigDecimal getRechargeAmount() {
        return rechargeAmount;
    }

    public void setRechargeAmount(BigDecimal rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    public long getLevelUpgradeId() {
        return levelUpgradeId;
    }

    public void setLevelUpgradeId(long levelUpgradeId) {
        this.levelUpgradeId = levelUpgradeId;
    }
}
