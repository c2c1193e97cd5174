package com.misalix.model.req.scan;

/**
 * 描述: one page of the shipping (or receiving) orders between two times.
 */
public class ShipListReqModel {

    private String startTime;
    private String endTime;
    private int pageNo;
    private int pageSize;

    public ShipListReqModel(String startTime, String endTime, int pageNo, int pageSize) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }
}
