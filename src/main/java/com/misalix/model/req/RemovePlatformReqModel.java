package com.misalix.model.req;

import java.util.List;

/**
 * 描述: the orders to take out of the platform submission.
 */
public class RemovePlatformReqModel {

    private List<String> orderIds;

    public RemovePlatformReqModel(List<String> orderIds) {
        this.orderIds = orderIds;
    }
}
