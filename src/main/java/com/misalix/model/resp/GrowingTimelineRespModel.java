/*
 * One timeline entry: a member type string and its explanation text, both plain strings with
 * getters and setters.
 */
package com.misalix.model.resp;

/**
 * One entry of the growing timeline list (GrowingTimelineAdapter).
 */
public class GrowingTimelineRespModel {

    private String memberType;
    private String memberGrowingExplanation;

    public String getMemberType() {
        return memberType;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public String getMemberGrowingExplanation() {
        return memberGrowingExplanation;
    }

    public void setMemberGrowingExplanation(String memberGrowingExplanation) {
        this.memberGrowingExplanation = memberGrowingExplanation;
    }
}
