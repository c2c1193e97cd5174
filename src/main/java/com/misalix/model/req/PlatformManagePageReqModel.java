package com.misalix.model.req;

/**
 * 描述: one page of the platform replenishment orders, filtered by the organizer's name.
 */
public class PlatformManagePageReqModel {

    private int pageNo;
    private int pageSize;
    private String organizerName;

    public PlatformManagePageReqModel(int pageNo, int pageSize, String organizerName) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.organizerName = organizerName;
    }
}
