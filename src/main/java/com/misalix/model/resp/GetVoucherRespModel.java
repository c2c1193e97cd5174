/*
 * Holds a list of recharge evidence strings; the getter returns the stored list itself, or null if
 * it was never set.
 */
package com.misalix.model.resp;

import java.util.List;

public class GetVoucherRespModel {

    private List<String> rechargeEvidence;

    public List<String> getRechargeEvidence() {
        return rechargeEvidence;
    }

    public void setRechargeEvidence(List<String> rechargeEvidence) {
        this.rechargeEvidence = rechargeEvidence;
    }
}
