/*
 * Holds the single BigDecimal recharge deduction amount from the deduction voucher apply reply. It
 * is null until filled from outside.
 */
package com.misalix.model.resp.deduction;

import java.math.BigDecimal;

/**
 * Reply data of ApiService#deductionVoucherApply.
 */
public class DeductionCodeApplyRespModel {

    private BigDecimal rechargeDeduction;

    public BigDecimal getRechargeDeduction() {
        return rechargeDeduction;
    }
}
