package com.misalix.model.req.approve;

/**
 * 描述: body of goods/replenish/agree. No caller fills it yet.
 */
public class ReplenishAgreeReqModel {
}
