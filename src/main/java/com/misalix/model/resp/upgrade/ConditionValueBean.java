/*
 * Pairs two BigDecimal values, da and ca, with plain getters and setters. Both stay null until
 * set.
 */
package com.misalix.model.resp.upgrade;

import java.math.BigDecimal;

public class ConditionValueBean {
    private BigDecimal da;

    private BigDecimal ca;

    public BigDecimal getDa() {
        return da;
    }

    public void setDa(BigDecimal da) {
        this.da = da;
    }

    public BigDecimal getCa() {
        return ca;
    }

    public void setCa(BigDecimal ca) {
        this.ca = ca;
    }
}
