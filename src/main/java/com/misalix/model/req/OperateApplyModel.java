/*
 * Four fields with plain getters and setters describe one application against an activity.
 */
package com.misalix.model.req;

public class OperateApplyModel {
    /**
     * Only applyId is a boxed Long, so it alone can be null, while the other three read 0 when
     * unset.
     */
    private Long applyId; // 申请id
    private long activityId; // 活动id
    private long applyUserId;// 申请人
    private int applyNumbers; // 申请人名额

    public Long getApplyId() {
        return applyId;
    }

    public void setApplyId(Long applyId) {
        this.applyId = applyId;
    }

    public long getActivityId() {
        return activityId;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public long getApplyUserId() {
        return applyUserId;
    }

    public void setApplyUserId(long applyUserId) {
        this.applyUserId = applyUserId;
    }

    public int getApplyNumbers() {
        return applyNumbers;
    }

    public void setApplyNumbers(int applyNumbers) {
        this.applyNumbers = applyNumbers;
    }
}
