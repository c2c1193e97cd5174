/*
 * Holds one delivery address: a receiver name and phone, three region levels each given both as a
 * numeric id and as a name, and a free-text detail line. Every field has a getter and a setter, so
 * the whole object can be read, edited and written back. Nothing links an id to its name, so
 * changing one leaves the other as it was.
 */
package com.misalix.model.resp;

/**
 * Reply data of ApiService#getPanicBuyAddr.
 */
public class PanicBuyingAddressModel {

    private String receiverName;
    private String receiverPhone;
    /**
     * The ids are primitive long, so an unset id reads as 0 rather than null, and a caller cannot
     * tell a missing id from an id of 0.
     */
    private long provinceId;
    private long cityId;
    private long countyId;
    private String provinceName;
    private String cityName;
    private String countyName;
    private String addressDetail;

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public long getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(long provinceId) {
        this.provinceId = provinceId;
    }

    public long getCityId() {
        return cityId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public long getCountyId() {
        return countyId;
    }

    public void setCountyId(long countyId) {
        this.countyId = countyId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCountyName() {
        return countyName;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }
}
