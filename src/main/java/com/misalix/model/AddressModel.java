/*
 * Holds one saved shipping address as Gson fills it from JSON: region names with their numeric
 * codes, contact name and phone, the detail line, and a default flag, which is the only field the
 * app can change.
 */
package com.misalix.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * 描述: 收货地址 (one row of user/listAddress). Passed between screens as an Intent extra, hence Serializable.
 */
public class AddressModel implements Serializable {

    /**
     * A boxed Integer, so an address whose JSON has no id reads null here rather than 0.
     */
    private Integer id;
    private String username;
    private String phone;
    private long provinceCode;
    private long cityCode;
    private long countyCode;
    private String provinceName;
    private String cityName;
    private String countyName;
    private String detailAddr;
    /**
     * JSON key "default" (a Java keyword).
     */
    @SerializedName("default")
    private boolean isDefault;

    public Integer getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getPhone() {
        return phone;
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

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountyName() {
        return countyName;
    }

    public String getDetailAddr() {
        return detailAddr;
    }

    /**
     * The accessors are named getDefault/setDefault while the field is isDefault. Gson reads and
     * writes the field directly and uses neither method.
     */
    public boolean getDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
