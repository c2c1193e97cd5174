/*
 * Pairs a mobile number with a code; the constructor takes the mobile first, unlike
 * CancelCheckReqModel.
 */
package com.misalix.model.req;

/**
 * 验证码校验
 */
public class ValidateCodeReqModel {

    private String mobile;
    private String validationCode;

    public ValidateCodeReqModel(String mobile, String validationCode) {
        this.mobile = mobile;
        this.validationCode = validationCode;
    }
}
