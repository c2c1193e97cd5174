/*
 * Describes one recharge product. It holds the goods and product ids as nullable Long, the price
 * as BigDecimal, a name and an image string, and an int recharge type.
 */
package com.misalix.model.resp.wallet;

import java.math.BigDecimal;

/**
 * 获取充值商品model
 */
public class GetRechargeGoodsRespModel {

    private Long goodsId;// 商品id
    private Long pdtId;
    /**
     * BigDecimal keeps the price as an exact decimal without binary rounding. The price can be
     * null.
     */
    private BigDecimal price;//商品价格
    private String skuName;//商品名称
    private String spuImage;//商品图片
    private int rechargeType;//充值类型

    public Long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    public Long getPdtId() {
        return pdtId;
    }

    public void setPdtId(Long pdtId) {
        this.pdtId = pdtId;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getSpuImage() {
        return spuImage;
    }

    public void setSpuImage(String spuImage) {
        this.spuImage = spuImage;
    }

    public int getRechargeType() {
        // Reads as 0 when the type was never set.
        return rechargeType;
    }

    public void setRechargeType(int rechargeType) {
        this.rechargeType = rechargeType;
    }
}
