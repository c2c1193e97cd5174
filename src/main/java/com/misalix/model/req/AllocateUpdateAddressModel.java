/*
 * Carries one address update: a sub-application id, a contact name and phone, then province, city
 * and area, each as a name plus a numeric id, then the street address. All ten values come in
 * through the constructor, and the class offers no way to read or change them afterward.
 */
package com.misalix.model.req;

public class AllocateUpdateAddressModel {

    /**
     * applySubId : 32153
     * provinceName : 湖南省
     * provinceId : 370000
     * cityName : 长沙市
     * cityId : 370600
     * areaName : 岳麓区
     * areaId : 370628
     * address : .........
     */

    private long applySubId;
    private String name;
    private String phone;
    private String provinceName;
    private long provinceId;
    private String cityName;
    private long cityId;
    private String areaName;
    private long areaId;
    private String address;

    /**
     * Arguments are positional, so swapping name and phone, or two of the long ids, still compiles
     * but stores the wrong value.
     */
    public AllocateUpdateAddressModel(long applySubId, String name, String phone, String provinceName, long provinceId, String cityName, long cityId, String areaName, long areaId, String address) {
        this.applySubId = applySubId;
        this.name = name;
        this.phone = phone;
        this.provinceName = provinceName;
        this.provinceId = provinceId;
        this.cityName = cityName;
        this.cityId = cityId;
        this.areaName = areaName;
        this.areaId = areaId;
        this.address = address;
    }
}
