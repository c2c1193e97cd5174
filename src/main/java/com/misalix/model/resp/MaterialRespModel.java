package com.misalix.model.resp;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One material item of the multi-status material list; itemType picks the row layout.
 */
public class MaterialRespModel implements MultiItemEntity {

    private int itemType;
    private String imgUrl;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
