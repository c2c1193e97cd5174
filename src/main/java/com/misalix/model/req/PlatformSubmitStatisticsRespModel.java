package com.misalix.model.req;

import java.math.BigDecimal;

/**
 * 描述: statistics of the platform submissions: how many are waiting and their total amount (may be null).
 */
public class PlatformSubmitStatisticsRespModel {

    private int totalNum;
    private BigDecimal totalAmount;

    public int getTotalNum() {
        return totalNum;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }
}
