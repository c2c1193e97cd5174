/*
 * Holds one application id as a boxed Long, set by the constructor and changeable through a
 * setter; it may be null.
 */
package com.misalix.model.req;

public class UpgradeRechargeGoodsReqModel {

    /**
     * applyId : 0
     */

    private Long applyId;

    public UpgradeRechargeGoodsReqModel(Long applyId) {
        this.applyId = applyId;
    }

    public Long getApplyId() {
        return applyId;
    }

    public void setApplyId(Long applyId) {
        this.applyId = applyId;
    }
}
