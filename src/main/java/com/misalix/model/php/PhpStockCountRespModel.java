/*
 * Holds two count values, totalNum and totalStockNum, as strings, each null until its setter is
 * called; nothing here relates or converts them.
 */
package com.misalix.model.php;

public class PhpStockCountRespModel {
    private String totalNum;
    private String totalStockNum;

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public String getTotalStockNum() {
        return totalStockNum;
    }

    public void setTotalStockNum(String totalStockNum) {
        this.totalStockNum = totalStockNum;
    }
}
