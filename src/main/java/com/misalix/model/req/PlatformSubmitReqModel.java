package com.misalix.model.req;

/**
 * 描述: body of expense/summary/order/submit. Its caller sends it without filling a field.
 */
public class PlatformSubmitReqModel {
}
