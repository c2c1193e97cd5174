/*
 * Pairs the claimed reward item with a full delivery address, filled field by field; province,
 * city and area each appear twice, as a numeric code and as a name.
 */
package com.misalix.model.req;

/**
 * 描述: body of reward/saveApply: the reward item claimed and the receiver's address.
 */
public class RewardSaveApplyReqModel {

    /**
     * rewardId and itemId are primitive longs, so an unset one is 0 rather than null.
     */
    private long rewardId;
    private long itemId;
    private String receiverName;
    private String receiverMobile;
    private String addrDetail;
    /**
     * Each region level keeps its code and its name in separate fields, and nothing here links
     * them, so a caller must set both from the same region choice.
     */
    private long provinceCode;
    private String provinceName;
    private long cityCode;
    private String cityName;
    private long areaCode;
    private String areaName;

    public void setRewardId(long rewardId) {
        this.rewardId = rewardId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    public void setAddrDetail(String addrDetail) {
        this.addrDetail = addrDetail;
    }

    public void setProvinceCode(long provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setCityCode(long cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setAreaCode(long areaCode) {
        this.areaCode = areaCode;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
