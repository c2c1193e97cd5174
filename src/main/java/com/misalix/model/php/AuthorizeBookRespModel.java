/*
 * Carries the details of one authorization record as plain String properties, each read and
 * written through a matching getter and setter. No getter guards against null, so any field never
 * set reads back as null and callers must check before use.
 */
package com.misalix.model.php;

public class AuthorizeBookRespModel {
    //授权号
    private String authCode;
    //授权日期
    private String authDateScope;
    //授权人
    private String authName;
    //身份证号
    private String idNo;
    //会员等级
    private String levelName;
    //手机号码
    private String mobileNo;
    //微信号
    private String wechatNo;


    /**
     * Returns the stored code unchanged, with no empty-string fallback of the kind UserInfoModel's
     * getters apply.
     */
    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getAuthDateScope() {
        return authDateScope;
    }

    public void setAuthDateScope(String authDateScope) {
        this.authDateScope = authDateScope;
    }

    public String getAuthName() {
        return authName;
    }

    public void setAuthName(String authName) {
        this.authName = authName;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getWechatNo() {
        return wechatNo;
    }

    public void setWechatNo(String wechatNo) {
        this.wechatNo = wechatNo;
    }

}
