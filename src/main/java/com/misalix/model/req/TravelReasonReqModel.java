/*
 * Refusal record for one activity: its id and type, plus a reason given three ways, as a code, a
 * description and a free remark, each filled through a setter only.
 */
package com.misalix.model.req;

/**
 * 描述: body of activity/saveReason: why the member does not take part.
 */
public class TravelReasonReqModel {

    private long activityId;
    private int activityType;
    private String reasonRemark;
    private String reasonCode;
    private String reasonDesc;

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public void setReasonRemark(String reasonRemark) {
        this.reasonRemark = reasonRemark;
    }

    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }

    public void setReasonDesc(String reasonDesc) {
        this.reasonDesc = reasonDesc;
    }
}
