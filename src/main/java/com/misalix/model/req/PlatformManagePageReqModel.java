package com.misalix.model.req;

/**
 * 描述: one page of the platform replenishment orders, filtered by the organizer's name.
 */
public class PlatformManagePageReqModel {

    private int pageNo;
    private String organizerName;

    public PlatformManagePageReqModel(int pageNo, String organizerName) {
        this.pageNo = pageNo;
        this.organizerName = organizerName;
    }
}
