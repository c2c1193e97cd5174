/*
 * Assembles the sign-up body for one address: the activity id, province, city and county as both
 * ids and names, the detail address and receiver, the amounts and the list of SKU lines. Values
 * enter only through setters and leave only through reflection, so unset strings are null and
 * unset numbers 0. Amounts here are doubles, unlike the text amounts of the multi-SKU body, so the
 * caller's rounding decides what is sent.
 */
package com.misalix.model.req;

import java.util.List;

/**
 * 描述: body of activity/apply (抢购报名): the receiver's address, the SKUs and the amounts.
 */
public class ApplySubmitModel {

    private long activityId;
    private String provinceName;
    private String cityName;
    private String countyName;
    private long provinceId;
    private long cityId;
    private long countyId;
    private String addressDetail;
    private String receiverName;
    private String receiverPhone;
    /**
     * Each amount is stored as a double exactly as passed, with no rounding here, so any rounding
     * to cents is up to the caller.
     */
    private double expressAmount;
    private double totalAmount;
    /**
     * An unset condition id stays 0, as does deductionAmount, and the object cannot tell either
     * from a real zero.
     */
    private long deductionConditionId;
    private double deductionAmount;
    private double orderOriginnalAmount;
    private List<SKU> skus;

    public void setActivityId(long activityId) {
        this.activityId = activityId;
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

    public void setProvinceId(long provinceId) {
        this.provinceId = provinceId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public void setCountyId(long countyId) {
        this.countyId = countyId;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public void setExpressAmount(double expressAmount) {
        this.expressAmount = expressAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setDeductionConditionId(long deductionConditionId) {
        this.deductionConditionId = deductionConditionId;
    }

    public void setDeductionAmount(double deductionAmount) {
        this.deductionAmount = deductionAmount;
    }

    public void setOrderOriginnalAmount(double orderOriginnalAmount) {
        this.orderOriginnalAmount = orderOriginnalAmount;
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public void setSkus(List<SKU> skus) {
        this.skus = skus;
    }

    /**
     * One goods SKU applied for, with its quantity.
     */
    public static class SKU {

        private long skuId;
        private int quantity;

        public void setSkuId(long skuId) {
            this.skuId = skuId;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }
    }
}
