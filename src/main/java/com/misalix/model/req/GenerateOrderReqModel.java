/*
 * Holds an activity id and a total user count, both set through setters; with no constructor
 * arguments, each reads 0 until set.
 */
package com.misalix.model.req;

public class GenerateOrderReqModel {

    /**
     * activityId : 47480
     */

    private long activityId;
    /**
     * totalUserNum : 100
     */

    private int totalUserNum;

    public long getActivityId() {
        return activityId;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public int getTotalUserNum() {
        return totalUserNum;
    }

    public void setTotalUserNum(int totalUserNum) {
        this.totalUserNum = totalUserNum;
    }
}
