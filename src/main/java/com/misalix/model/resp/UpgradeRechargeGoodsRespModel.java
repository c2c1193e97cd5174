/*
 * Holds one recharge goods entry: a type, ids, a name, an image, a count, and a price with minimum
 * and maximum amounts, all as BigDecimal.
 */
package com.misalix.model.resp;

import java.math.BigDecimal;

/**
 * Reply data of ApiService#upgradeRechargeGoods.
 */
public class UpgradeRechargeGoodsRespModel {

    private int goodsType;
    /**
     * BigDecimal keeps decimal amounts exact, so adding 0.1 and 0.2 gives 0.3. An unset value is
     * null, however, and calling any method on it throws NullPointerException.
     */
    private BigDecimal price;
    private int num;
    private long goodsId;
    private long pdtId;
    private String skuName;
    private String spuImage;
    /**
     * setPrice does not check the new price against minAmount or maxAmount.
     */
    private BigDecimal minAmount;
    private BigDecimal maxAmount;

    public int getGoodsType() {
        return goodsType;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public int getNum() {
        return num;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public long getPdtId() {
        return pdtId;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getSpuImage() {
        return spuImage;
    }

    public BigDecimal getMinAmount() {
        return minAmount;
    }

    public BigDecimal getMaxAmount() {
        return maxAmount;
    }
}
