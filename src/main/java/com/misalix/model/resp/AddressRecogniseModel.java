/*
 * A read-only holder for an address, split into person, phone, three region names with their
 * numeric codes, and a detail line. Only getters are declared, so none of the class's own methods
 * assign the fields.
 */
package com.misalix.model.resp;

/**
 * Reply data of ApiService#smartAddressRecognition.
 */
public class AddressRecogniseModel {

    /**
     * The getter for this boolean is named getShow, not isShow.
     */
    private boolean show;
    private String username;
    private String phone;
    private String provinceName;
    private String cityName;
    private String countyName;
    private String detailAddress;
    /**
     * The region codes are primitive longs, so an absent code reads as 0. An absent region name
     * reads as null.
     */
    private long provinceCode;
    private long cityCode;
    private long countyCode;

    public boolean getShow() {
        return show;
    }

    public String getUsername() {
        return username;
    }

    public String getPhone() {
        return phone;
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

    public String getDetailAddress() {
        return detailAddress;
    }

    public long getProvinceCode() {
        return provinceCode;
    }

    public long getCityCode() {
        return cityCode;
    }

    public long getCountyCode() {
        return countyCode;
    }
}
