package com.misalix.model.req;

/**
 * 描述: one page of the goods that can be exchanged (goods/substitute/page).
 */
public class CanExchangeListReqModel {

    private int pageSize;
    private int pageNo;

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }
}
