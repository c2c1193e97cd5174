/*
 * Paged report request for one reward; rewardId is a boxed Long and stays null until set, while
 * type, pageNo and pageSize hold 0 if not set.
 */
package com.misalix.model.req;

/**
 * 描述: one page of the report of a reward (reward/report).
 */
public class RewardReportReqModel {

    private int pageNo;
    private int type;
    private int pageSize;
    private Long rewardId;
    private String authCode;

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRewardId(Long rewardId) {
        this.rewardId = rewardId;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }
}
