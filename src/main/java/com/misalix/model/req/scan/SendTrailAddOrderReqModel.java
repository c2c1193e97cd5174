/*
 * Holds the fields of a new shipping order for the add-order request. A caller builds it with the
 * implicit no-argument constructor and calls the setters it needs. The class declares no getters
 * and does no checking of its own.
 */
package com.misalix.model.req.scan;

import java.util.List;

/**
 * 描述: body of sendTrail/addOrder: a shipping order (or its draft) with the scanned small bar codes.
 */
public class SendTrailAddOrderReqModel {

    private int type;
    private List<String> smallBarCodes;
    /**
     * The int fields type and status stay 0 unless their setters run. Unset reference fields, such
     * as userId, smallBarCodes and the address parts, stay null.
     */
    private int status;
    private Long userId;
    private String remark;
    private String name;
    private String phone;
    private String province;
    private String city;
    private String area;
    private String address;

    public void setType(int type) {
        this.type = type;
    }

    public void setSmallBarCodes(List<String> smallBarCodes) {
        // Only the reference is stored, so later changes the caller makes to that list show
        // through this object.
        this.smallBarCodes = smallBarCodes;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
