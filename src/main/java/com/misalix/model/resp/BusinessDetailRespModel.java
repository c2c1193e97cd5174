/*
 * A read-only profile record: mobile number, the parent's name and code, certificate type and
 * number, a chat account, and a region given as names, a county code and a detail line.
 */
package com.misalix.model.resp;

/**
 * Reply data of ApiService#getOtherUserProfile, #getUserProfile.
 */
public class BusinessDetailRespModel {

    private String mobile;
    private String parentAuthName;
    private String parentAutoCode;
    /**
     * countyCode is a String here, unlike the long codes in AddressRecogniseModel, so the two
     * cannot be compared without parsing.
     */
    private String countyCode;
    /**
     * An int code that reads 0 when absent; this class does not define its values.
     */
    private int cerType;
    private String authName;
    private String wechatAccount;
    private String cerNo;
    private String provinceName;
    private String cityName;
    private String countyName;
    private String addressDetail;

    public String getMobile() {
        return mobile;
    }

    public String getParentAuthName() {
        return parentAuthName;
    }

    public String getParentAutoCode() {
        return parentAutoCode;
    }

    public String getCountyCode() {
        return countyCode;
    }

    public int getCerType() {
        return cerType;
    }

    public String getAuthName() {
        return authName;
    }

    public String getWechatAccount() {
        return wechatAccount;
    }

    public String getCerNo() {
        return cerNo;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountyName() {
        return countyName;
    }

    public String getAddressDetail() {
        return addressDetail;
    }
}
