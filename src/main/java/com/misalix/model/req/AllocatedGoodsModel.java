/*
 * Builds the allocation request body. Setters fill the activity id, the receiver's name and phone,
 * the province, city and area as both ids and names, the detail address and a list of SkusBean
 * lines. The class has no getters, so its fields are read only by reflection when it becomes a
 * request. Unset ids stay 0 and unset strings stay null, and nothing here checks that the ids and
 * names describe the same place.
 */
package com.misalix.model.req;

import java.util.List;

/**
 * 描述: body of v2/activity/apply/allocate (配货处理): the receiver's address and the SKUs to allocate.
 */
public class AllocatedGoodsModel {

    private long activityId;
    private String receiverName;
    private String receiverPhone;
    private long provinceId;
    private long cityId;
    private long areaId;
    private String provinceName;
    private String cityName;
    private String areaName;
    private String addressDetail;
    private List<SkusBean> skus;

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public void setProvinceId(long provinceId) {
        this.provinceId = provinceId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public void setAreaId(long areaId) {
        this.areaId = areaId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show up in this body.
     */
    public void setSkus(List<SkusBean> skus) {
        this.skus = skus;
    }

    /**
     * One SKU to allocate and how many of it.
     */
    public static class SkusBean {

        private long skuId;
        private int num;

        /**
         * The constructor is the only way to set these two values, and this class offers no way to
         * change them afterwards.
         */
        public SkusBean(long skuId, int num) {
            this.skuId = skuId;
            this.num = num;
        }
    }
}
