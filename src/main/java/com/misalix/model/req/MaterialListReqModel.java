/*
 * Holds a category id with a page number and page size for a paged list, all fixed by the
 * constructor.
 */
package com.misalix.model.req;

public class MaterialListReqModel {

    /**
     * categoryId : 3
     * pageNo : 1
     * pageSize : 10
     */

    private int categoryId;
    private int pageNo;
    private int pageSize;

    public MaterialListReqModel(int categoryId, int pageNo, int pageSize) {
        this.categoryId = categoryId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }
}
