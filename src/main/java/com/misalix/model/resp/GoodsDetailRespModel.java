/*
 * Describes one goods item: ids, banner images, description, price, names and type. Unlike most
 * reply models here it has setters, so callers can build or adjust an instance field by field.
 */
package com.misalix.model.resp;

import java.util.List;

/**
 * Reply data of ApiService#getGoodsDetail.
 */
public class GoodsDetailRespModel {

    private long pdtId;
    /**
     * Stays null until set, so check before iterating.
     */
    private List<String> banners;
    private String goodsImg;
    private String desc;
    /**
     * A double, so sums of prices can gather binary rounding error. For example, 0.1 + 0.2 gives
     * 0.30000000000000004, so round before display.
     */
    private double price;
    private String goodsName;
    private String subTitle;
    /**
     * A long id kept separate from pdtId.
     */
    private long id;
    private int goodsType;

    public long getPdtId() {
        return pdtId;
    }

    public void setPdtId(long pdtId) {
        this.pdtId = pdtId;
    }

    public List<String> getBanners() {
        return banners;
    }

    public void setBanners(List<String> banners) {
        this.banners = banners;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }
}
