/*
 * Holds a level application id, a deduction number and a target level id, set by the constructor
 * and changeable through setters.
 */
package com.misalix.model.req;

public class DeductionCodeApplyReqModel {
    /**
     * Both ids are boxed Long, so they can be null, and unboxing a null one to long throws
     * NullPointerException.
     */
    private Long levelApplyId;
    private String deductionNo;
    private Long targetLevelId;

    public DeductionCodeApplyReqModel(Long levelApplyId, String deductionNo, Long targetLevelId) {
        this.levelApplyId = levelApplyId;
        this.deductionNo = deductionNo;
        this.targetLevelId = targetLevelId;
    }

    public Long getLevelApplyId() {
        return levelApplyId;
    }

    public void setLevelApplyId(Long levelApplyId) {
        this.levelApplyId = levelApplyId;
    }

    public String getDeductionNo() {
        return deductionNo;
    }

    public void setDeductionNo(String deductionNo) {
        this.deductionNo = deductionNo;
    }

    public Long getTargetLevelId() {
        return targetLevelId;
    }

    public void setTargetLevelId(Long targetLevelId) {
        this.targetLevelId = targetLevelId;
    }
}
