/*
 * Carries the values of a third-party login request. The accessors pass values through unchanged,
 * so the strings stay null and the ints stay 0 until set.
 */
package com.misalix.model;

/***
 *@describe: 第三方登录
 */
public class LoginThirdModel {

    /*****
     * loginType : 2
     * oprType : 1
     */

    private String deviceNo;
    private int loginType;
    private int oprType;
    private String code;

    public String getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public int getOprType() {
        return oprType;
    }

    public void setOprType(int oprType) {
        this.oprType = oprType;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
