/*
 * Holds the result of a feedback check: a reason description and detail, whether it was approved,
 * and the approval note.
 */
package com.misalix.model.resp.reward;

/**
 * Reply data of ApiService#feedbackCheck.
 */
public class FeedbackCheckRespModel {

    private String reasonDesc;
    private String reasonDetail;
    /**
     * Primitive boolean, so an unset value reads as not approved.
     */
    private boolean approved;
    private String approveNote;

    public String getReasonDesc() {
        return reasonDesc;
    }

    public String getReasonDetail() {
        return reasonDetail;
    }

    public boolean isApproved() {
        return approved;
    }

    public String getApproveNote() {
        return approveNote;
    }
}
