/*
 * Holds the figures shared by two statistics replies: an int trade count, a money sum as text, a
 * remark and a list of evidence strings.
 */
package com.misalix.model.resp.platform;

import java.util.List;

/**
 * Reply data of ApiService#platformRechargesOrderStatistics, #platformRechargesStatistics.
 */
public class PlatformRechargesStatisticsRespModel {

    /**
     * Primitive int, so it reads 0 when unset, exactly as a real count of zero would.
     */
    private int tradeNumber;
    private String remark;
    private String moneySum;
    private List<String> evidence;

    public int getTradeNumber() {
        return tradeNumber;
    }

    public String getRemark() {
        return remark;
    }

    public String getMoneySum() {
        return moneySum;
    }

    public List<String> getEvidence() {
        return evidence;
    }
}
