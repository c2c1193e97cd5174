/*
 * Holds a nullable Long id, an auth code string, and page number and size ints, all fixed by the
 * constructor.
 */
package com.misalix.model.req;

public class PlatformManageOrderDetailReqModel {
    private Long id;
    private String authCode;
    private int pageNo;
    private int pageSize;

    public PlatformManageOrderDetailReqModel(Long id, String authCode, int pageNo, int pageSize) {
        this.id = id;
        this.authCode = authCode;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }
}
