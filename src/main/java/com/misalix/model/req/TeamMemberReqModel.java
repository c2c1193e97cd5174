/*
 * Paged team-member query with a getter and a setter for each of its four fields, so it can be
 * read back as well as filled; keywords is null until set and the ints start at 0.
 */
package com.misalix.model.req;

/**
 * 描述: one page of my team's members, by type (1 direct, 2 indirect) and keywords.
 */
public class TeamMemberReqModel {

    private int type;
    private int pageNo;
    private int pageSize;
    private String keywords;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }
}
