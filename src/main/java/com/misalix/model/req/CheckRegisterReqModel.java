package com.misalix.model.req;

/**
 * 描述: body of user/registeredToLogin: phone number, SMS code and device.
 */
public class CheckRegisterReqModel {

    private String mobile;
    private String code;
    private String deviceNo;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }
}
