package com.misalix.model.req;

import java.util.ArrayList;

/**
 * 描述: body of goods/replenish/delete: the members whose replenishment requests are removed.
 */
public class ComSupplyDelReqModel {

    private ArrayList<Integer> memberIds;

    public void setMemberIds(ArrayList<Integer> memberIds) {
        this.memberIds = memberIds;
    }
}
