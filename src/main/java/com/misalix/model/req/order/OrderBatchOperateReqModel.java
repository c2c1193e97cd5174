package com.misalix.model.req.order;

import java.util.List;

/**
 * 描述: the order numbers of a batch operation (confirm, pay offline, cancel).
 */
public class OrderBatchOperateReqModel {

    private List<String> orderCodes;

    public OrderBatchOperateReqModel(List<String> orderCodes) {
        this.orderCodes = orderCodes;
    }
}
