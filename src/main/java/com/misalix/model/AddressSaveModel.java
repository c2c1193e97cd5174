/*
 * Carries a shipping address to be saved. It is built up through setters only and serialized by
 * Gson, and it has the same fields as AddressModel, so each getter there has a matching setter
 * here.
 */
package com.misalix.model;

import com.google.gson.annotations.SerializedName;

/**
 * 描述: 保存收货地址 (body of user/saveAddress). id is null for a new address.
 */
public class AddressSaveModel {

    /**
     * Left null when creating an address. Gson omits null fields by default, so the request then
     * carries no id at all.
     */
    private Integer id;
    private String username;
    private String phone;
    private String provinceName;
    private String cityName;
    private String countyName;
    /**
     * The codes are primitive longs, so a code that was never set is sent as 0 rather than left
     * out, unlike the null name fields.
     */
    private long provinceCode;
    private long cityCode;
    private long countyCode;
    private String detailAddr;
    /**
     * JSON key "default" (a Java keyword).
     */
    @SerializedName("default")
    private boolean isDefault;

    public void setId(Integer id) {
        this.id = id;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public void setProvinceCode(long provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setCityCode(long cityCode) {
        this.cityCode = cityCode;
    }

    public void setCountyCode(long countyCode) {
        this.countyCode = countyCode;
    }

    public void setDetailAddr(String detailAddr) {
        this.detailAddr = detailAddr;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
