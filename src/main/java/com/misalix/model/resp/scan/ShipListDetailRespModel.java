/*
 * Holds the detail of one shipment order: its goods lines as ScanGoodsBean, the totals, contact
 * and address parts, remark, level and order data, and whether it can be cancelled. All fields are
 * read-only once filled from the reply.
 */
package com.misalix.model.resp.scan;

import java.util.List;

/**
 * Reply data of ApiService#sendTrailOrderDetail, #sendTrailReceiveOrderDetail.
 */
public class ShipListDetailRespModel {

    private List<ScanGoodsBean> goodsList;
    /**
     * Both totals are strings taken from the reply, not sums over goodsList.
     */
    private String totalPrice;
    private String totalNum;
    private String phone;
    private String name;
    private String province;
    private String city;
    private String area;
    private String address;
    private String remark;
    /**
     * Integer rather than int, so a missing value stays null instead of becoming 0.
     */
    private Integer levelId;
    private String orderNo;
    private String picture;
    private String levelName;
    private String code;
    /**
     * False when the reply leaves it out.
     */
    private boolean canCancel;

    public List<ScanGoodsBean> getGoodsList() {
        return goodsList;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public String getPhone() {
        return phone;
    }

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

    public String getRemark() {
        return remark;
    }

    public Integer getLevelId() {
        return levelId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPicture() {
        return picture;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getCode() {
        return code;
    }

    public boolean isCanCancel() {
        return canCancel;
    }
}
