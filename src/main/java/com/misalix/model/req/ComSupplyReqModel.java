package com.misalix.model.req;

import java.util.ArrayList;

/**
 * 描述: body of goods/replenish/submit and goods/replenish/detail: the members' ids.
 */
public class ComSupplyReqModel {

    private ArrayList<Integer> ids;

    public void setIds(ArrayList<Integer> ids) {
        this.ids = ids;
    }
}
