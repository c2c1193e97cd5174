/*
 * Pairs a code with a mobile number; the constructor takes the code first, unlike
 * ValidateCodeReqModel.
 */
package com.misalix.model.req;

public class CancelCheckReqModel {
    public String code;
    public String mobile;

    public CancelCheckReqModel(String code, String mobile) {
        this.code = code;
        this.mobile = mobile;
    }
}
