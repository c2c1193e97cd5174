package com.misalix.model.resp.cancellation;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One item of the voucher upload lists: type 1 is an uploaded image, type 2 the add-photo slot.
 */
public class VoucherRespModel implements MultiItemEntity {

    private int itemType;
    private String imgUrl;

    public VoucherRespModel(int itemType, String imgUrl) {
        this.itemType = itemType;
        this.imgUrl = imgUrl;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
