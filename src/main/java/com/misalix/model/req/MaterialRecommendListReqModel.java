/*
 * Paging request keyed by an article id and a category id; all four fields are ints, so any that
 * is left unset holds 0 rather than null.
 */
package com.misalix.model.req;

/**
 * 描述: one page of the materials recommended beside an article (article/recommend).
 */
public class MaterialRecommendListReqModel {

    private int pageSize;
    private int articleId;
    private int pageNo;
    private int categoryId;

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }
}
