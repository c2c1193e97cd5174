/*
 * Read-only goods line filled from the reply, except checked, which has a setter so a screen can
 * mark the line as selected after parsing.
 */
package com.misalix.model.resp.scan;

import java.math.BigDecimal;

/**
 * One scanned goods line of a shipment (box codes, goods, count).
 */
public class ScanGoodsBean {

    private String smallBarCode;
    /**
     * BigDecimal keeps the decimal price exact.
     */
    private BigDecimal price;
    private int num;
    /**
     * False unless the reply or setChecked sets it.
     */
    private boolean checked;
    private String middleBarCode;
    private String picture;
    private String spuName;
    private boolean status;

    public String getSmallBarCode() {
        return smallBarCode;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public int getNum() {
        return num;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getMiddleBarCode() {
        return middleBarCode;
    }

    public String getPicture() {
        return picture;
    }

    public String getSpuName() {
        return spuName;
    }

    public boolean isStatus() {
        return status;
    }
}
