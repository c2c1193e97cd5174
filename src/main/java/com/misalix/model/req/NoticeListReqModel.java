package com.misalix.model.req;

/**
 * 描述: one page of "my messages" of the given type.
 */
public class NoticeListReqModel {

    private int pageNo;
    private int pageSize;
    private int type;

    public NoticeListReqModel(int pageNo, int pageSize, int type) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.type = type;
    }
}
