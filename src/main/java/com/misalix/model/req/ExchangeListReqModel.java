/*
 * Carries an inventory type, a stock type, a page size and a page number; it has only setters, so
 * no shown code reads the values back.
 */
package com.misalix.model.req;

/**
 * 描述: one page of my inventory without gifts (stock/myInventoryWithoutGift).
 */
public class ExchangeListReqModel {

    private int type;
    private int stockType;
    private int pageSize;
    private int pageNo;

    public void setType(int type) {
        this.type = type;
    }

    public void setStockType(int stockType) {
        this.stockType = stockType;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }
}
