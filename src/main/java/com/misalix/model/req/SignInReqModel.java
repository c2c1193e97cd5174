package com.misalix.model.req;

/**
 * 描述: body of user/register.
 */
public class SignInReqModel {

    private String deviceNo;

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }
}
