/*
 * Holds one supply item with read-only fields: an image, a price, stock and booked totals, a
 * shortage count, a name and two ids.
 */
package com.misalix.model.resp;

/**
 * Reply data of ApiService#getSupplyList.
 */
public class SupplyGoodsRespModel {

    private String goodsImg;
    private double price;
    /**
     * stock and bookTotal are strings while shortage is an int, so comparing them requires parsing
     * the strings first.
     */
    private String stock;
    private String bookTotal;
    private int shortage;
    private String goodsName;
    private long id;
    private long pdtId;

    public String getGoodsImg() {
        return goodsImg;
    }

    public double getPrice() {
        return price;
    }

    public String getStock() {
        return stock;
    }

    public String getBookTotal() {
        return bookTotal;
    }

    public int getShortage() {
        return shortage;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public long getId() {
        return id;
    }

    public long getPdtId() {
        return pdtId;
    }
}
