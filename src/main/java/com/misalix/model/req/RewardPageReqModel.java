package com.misalix.model.req;

/**
 * 描述: one page of the rewards with the given status.
 */
public class RewardPageReqModel {

    private int status;
    private int pageNo;
    private int pageSize;

    public RewardPageReqModel(int status, int pageNo, int pageSize) {
        this.status = status;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }
}
