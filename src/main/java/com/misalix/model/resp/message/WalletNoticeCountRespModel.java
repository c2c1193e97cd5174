/*
 * Holds three notice counts: adopted, not passed and rejected. They are Integer objects, so an
 * unset count stays null rather than zero, and callers must check for null before unboxing what
 * the getters return.
 */
package com.misalix.model.resp.message;

public class WalletNoticeCountRespModel {

    /**
     * adoptCount : 采纳
     * refuseCount : 未通过
     * repulseCount : 已驳回
     */

    private Integer adoptCount;
    private Integer refuseCount;
    private Integer repulseCount;

    public Integer getAdoptCount() {
        return adoptCount;
    }

    public void setAdoptCount(Integer adoptCount) {
        this.adoptCount = adoptCount;
    }

    public Integer getRefuseCount() {
        return refuseCount;
    }

    public void setRefuseCount(Integer refuseCount) {
        this.refuseCount = refuseCount;
    }

    public Integer getRepulseCount() {
        return repulseCount;
    }

    public void setRepulseCount(Integer repulseCount) {
        this.repulseCount = repulseCount;
    }
}
