/*
 * Holds an auth code with a page number and size; they are set only by the constructor, which does
 * not check the page values.
 */
package com.misalix.model.req.approve;

public class PlatformSubmitDetail2ReqModel {
    private String authCode;
    private int pageNo;
    private int pageSize;

    public PlatformSubmitDetail2ReqModel(String authCode, int pageNo, int pageSize) {
        this.authCode = authCode;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }
}
