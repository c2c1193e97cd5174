package com.misalix.model.req;

/**
 * 描述: body of common/verifyMobileCode. Its caller sends it without filling a field.
 */
public class VerifyMobileReqModel {
}
