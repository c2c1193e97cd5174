/*
 * Holds login fields set one at a time; nothing in the class checks that password suits loginType
 * or that bindId and thirdType are given together, so the caller must keep them consistent.
 */
package com.misalix.model.req;

/**
 * 描述: body of user/login. loginType picks password or code login; thirdType/bindId bind a third-party account.
 */
public class LoginInReqModel {

    private String username;
    private int loginType;
    private String password;
    private String bindId;
    /**
     * thirdType is an Integer, so it stays null without a third-party binding, whereas loginType,
     * an int, reads as 0 if never set.
     */
    private Integer thirdType;
    private String deviceNo;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setBindId(String bindId) {
        this.bindId = bindId;
    }

    public void setThirdType(Integer thirdType) {
        this.thirdType = thirdType;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }
}
