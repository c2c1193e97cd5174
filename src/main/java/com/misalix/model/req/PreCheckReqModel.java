/*
 * Holds an old and a new mobile number; the constructor takes the old one first.
 */
package com.misalix.model.req;

/**
 * 换绑手机号码预检查
 */
public class PreCheckReqModel {
    private String oldMobile;
    private String newMobile;

    public PreCheckReqModel(String oldMobile, String newMobile) {
        this.oldMobile = oldMobile;
        this.newMobile = newMobile;
    }
}
