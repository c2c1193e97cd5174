/*
 * Holds a page number and page size, both fixed by the constructor.
 */
package com.misalix.model.req;

public class PanicBuyReqModel {
    private int pageNo;
    private int pageSize;

    public PanicBuyReqModel(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }
}
