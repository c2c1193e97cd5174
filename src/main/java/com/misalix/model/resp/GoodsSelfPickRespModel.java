/*
 * Describes one goods line in a self-pick list. Alongside the item data it holds stock, purchase
 * limits, a step size and a checked flag. Every field has a getter and a setter. It implements
 * Serializable, so instances can pass through Java serialization with all their fields, checked
 * included.
 */
package com.misalix.model.resp;

import java.io.Serializable;

/**
 * Reply data of ApiService#getSelfPickList.
 */
public class GoodsSelfPickRespModel implements Serializable {

    private long id;
    private long pdtId;
    private String goodsName;
    private String goodsImg;
    private int goodsType;
    private double price;
    /**
     * num, stock, limitMin, limitMax and increment are plain ints, and nothing in this class
     * relates them. Any rule such as keeping num between the limits, within stock, or on a
     * multiple of increment must be enforced by the caller.
     */
    private int num;
    private int stock;
    private int limitMin;
    private int limitMax;
    private int increment;
    /**
     * A selection state that defaults to false. It is serialized with the other fields, so a copy
     * keeps its checked state.
     */
    private boolean checked;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getPdtId() {
        return pdtId;
    }

    public void setPdtId(long pdtId) {
        this.pdtId = pdtId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getLimitMin() {
        return limitMin;
    }

    public void setLimitMin(int limitMin) {
        this.limitMin = limitMin;
    }

    public int getLimitMax() {
        return limitMax;
    }

    public void setLimitMax(int limitMax) {
        this.limitMax = limitMax;
    }

    public int getIncrement() {
        return increment;
    }

    public void setIncrement(int increment) {
        this.increment = increment;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
