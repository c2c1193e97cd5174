package com.misalix.model;

/**
 * 描述: one row of the goods detail page. type picks the row's layout: 0 image head, 1 title and price, 2 HTML body.
 */
public class DetailsBean {

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
