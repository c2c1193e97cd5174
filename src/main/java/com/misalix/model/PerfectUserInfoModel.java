/*
 * Collects the values of a profile-completion form as plain fields with pass-through accessors.
 * Strings stay null and ints stay 0 until set. Nothing here checks formats or required values.
 */
package com.misalix.model;

/**
 * 完善用户信息
 */
public class PerfectUserInfoModel {

    /**
     * An int, so an unset level reads as 0. NewUserInfoModel holds a field of the same name as a
     * String.
     */
    private int applyLevelId;
    /**
     * The field is spelled with a capital P, so setPhone assigns it without this. Reflection over
     * fields sees Phone, while the accessors say phone.
     */
    private String Phone;
    private String authName;
    private String parentAutoCode;
    /**
     * Also a plain int, so a certificate type that was never set reads as 0.
     */
    private int cerType;
    private String cerNo;
    private String countyCode;
    private String addressDetail;
    private String wechatAccount;

    public String getAuthName() {
        return authName;
    }

    public void setAuthName(String authName) {
        this.authName = authName;
    }

    public String getParentAutoCode() {
        return parentAutoCode;
    }

    public void setParentAutoCode(String parentAutoCode) {
        this.parentAutoCode = parentAutoCode;
    }

    public String getWechatAccount() {
        return wechatAccount;
    }

    public void setWechatAccount(String wechatAccount) {
        this.wechatAccount = wechatAccount;
    }

    public int getCerType() {
        return cerType;
    }

    public void setCerType(int cerType) {
        this.cerType = cerType;
    }

    public String getCerNo() {
        return cerNo;
    }

    public void setCerNo(String cerNo) {
        this.cerNo = cerNo;
    }

    public String getCountyCode() {
        return countyCode;
    }

    public void setCountyCode(String countyCode) {
        this.countyCode = countyCode;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public int getApplyLevelId() {
        return applyLevelId;
    }

    public void setApplyLevelId(int applyLevelId) {
        this.applyLevelId = applyLevelId;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }
}
