/*
 * Holds a name, phone, address, area code, area detail and a preAddress as strings. Every getter
 * turns a null field into an empty string, so callers can use the results without null checks,
 * while toString prints the raw fields.
 */
package com.misalix.model.resp;

public class AliAddrBackDataModel {
    private String name;//姓名
    private String phone;//手机号码
    private String address;//详细地址
    private String addrCode;//所在区划代码
    private String addrDetail;//所在区划详细地址
    private String preAddress;

    /**
     * toString reads the fields directly, not through the getters, so a null field prints as null:
     * with phone unset it shows phone='null' while getPhone() returns an empty string.
     */
    @Override
    public String toString() {
        return "AliAddrBackDataModel{" +
                "name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", address='" + address + '\'' +
                ", addrCode='" + addrCode + '\'' +
                ", addrDetail='" + addrDetail + '\'' +
                ", preAddress='" + preAddress + '\'' +
                '}';
    }

    public String getName() {
        return name == null ? "" : name;
    }

    /**
     * Setters store the value as given, including null; the null-to-empty mapping happens only on
     * read.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddrCode() {
        return addrCode == null ? "" : addrCode;
    }

    public void setAddrCode(String addrCode) {
        this.addrCode = addrCode;
    }

    public String getAddrDetail() {
        return addrDetail == null ? "" : addrDetail;
    }

    public void setAddrDetail(String addrDetail) {
        this.addrDetail = addrDetail;
    }

    public String getPreAddress() {
        return preAddress == null ? "" : preAddress;
    }

    public void setPreAddress(String preAddress) {
        this.preAddress = preAddress;
    }
}
