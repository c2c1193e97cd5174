package com.misalix.model.req;

/**
 * 描述: body of pay/create/purchase for the special-offer payment. Its caller passes it on unchanged.
 */
public class CreatePayOrderReqModel {
}
