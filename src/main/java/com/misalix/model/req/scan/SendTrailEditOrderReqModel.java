/*
 * Holds the changed fields of an existing order for the edit-order request, filled through setters
 * after the implicit no-argument constructor. Unlike the add-order body it has no type or user
 * field; orderId takes their place.
 */
package com.misalix.model.req.scan;

import java.util.List;

/**
 * 描述: body of sendTrail/editOrder: changes a draft shipping order.
 */
public class SendTrailEditOrderReqModel {

    /**
     * Because orderId is a boxed Long, it stays null until setOrderId runs, whereas the primitive
     * status defaults to 0.
     */
    private Long orderId;
    private List<String> smallBarCodes;
    private int status;
    private String remark;
    private String name;
    private String phone;
    private String province;
    private String city;
    private String area;
    private String address;

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public void setSmallBarCodes(List<String> smallBarCodes) {
        // The list reference is kept as given, not copied, so the caller and this object share one
        // list.
        this.smallBarCodes = smallBarCodes;
    }

    public void setStatus(int status) {
        this.status = status;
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
