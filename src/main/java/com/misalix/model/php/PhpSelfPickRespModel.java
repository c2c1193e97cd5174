/*
 * Describes one selectable goods entry: ids, codes, name, picture, type, stock, several price
 * strings, quantity bounds and a multiple, plus selection state in isCheck and selectNum. All
 * values except isCheck are strings stored as set. The one departure from plain access is
 * getPmlpQuantityMultiple, which substitutes a default so callers never receive null or "0" from
 * it.
 */
package com.misalix.model.php;

public class PhpSelfPickRespModel {
    private String gId;

    private String pdtId;

    private String gSn;

    private String pdtSn;

    private String gcId;

    private String pdtTotalStock;

    private String gName;

    private String gPicture;

    private String gType;

    private String mlPrice;

    private String gPrice;

    private String pmlpPriceDown;

    private String pmlpPriceUp;

    private String pmlpQuantityMultiple;

    private String pmlpQuantityDown;

    private String pmlpQuantityUp;

    /**
     * Being primitive, Java initialises it to false with no code needed, and it can never be null.
     */
    private boolean isCheck;//默认是不选中状态

    /**
     * Held as a string like the stock and quantity fields, so comparing it with pdtTotalStock or
     * the quantity bounds needs numeric parsing first.
     */
    private String selectNum;//选中数量

    public String getGId() {
        return gId;
    }

    public void setGId(String gId) {
        this.gId = gId;
    }

    public String getPdtId() {
        return pdtId;
    }

    public void setPdtId(String pdtId) {
        this.pdtId = pdtId;
    }

    public String getGSn() {
        return gSn;
    }

    public void setGSn(String gSn) {
        this.gSn = gSn;
    }

    public String getPdtSn() {
        return pdtSn;
    }

    public void setPdtSn(String pdtSn) {
        this.pdtSn = pdtSn;
    }

    public String getGcId() {
        return gcId;
    }

    public void setGcId(String gcId) {
        this.gcId = gcId;
    }

    public String getPdtTotalStock() {
        return pdtTotalStock;
    }

    public void setPdtTotalStock(String pdtTotalStock) {
        this.pdtTotalStock = pdtTotalStock;
    }

    public String getGName() {
        return gName;
    }

    public void setGName(String gName) {
        this.gName = gName;
    }

    public String getGPicture() {
        return gPicture;
    }

    public void setGPicture(String gPicture) {
        this.gPicture = gPicture;
    }

    public String getGType() {
        return gType;
    }

    public void setGType(String gType) {
        this.gType = gType;
    }

    public String getMlPrice() {
        return mlPrice;
    }

    public void setMlPrice(String mlPrice) {
        this.mlPrice = mlPrice;
    }

    public String getGPrice() {
        return gPrice;
    }

    public void setGPrice(String gPrice) {
        this.gPrice = gPrice;
    }

    public String getPmlpPriceDown() {
        return pmlpPriceDown;
    }

    public void setPmlpPriceDown(String pmlpPriceDown) {
        this.pmlpPriceDown = pmlpPriceDown;
    }

    public String getPmlpPriceUp() {
        return pmlpPriceUp;
    }

    public void setPmlpPriceUp(String pmlpPriceUp) {
        this.pmlpPriceUp = pmlpPriceUp;
    }

    /**
     * Returns "1" when the stored value is null or exactly "0", and otherwise the stored string
     * unchanged. For example, null gives "1", "0" gives "1" and "6" gives "6", while "00" or " 0"
     * are returned as they are because the check is an exact string match.
     */
    public String getPmlpQuantityMultiple() {
        if (pmlpQuantityMultiple == null || pmlpQuantityMultiple.equals("0")) {
            return "1";//默认1
        } else {
            return pmlpQuantityMultiple;
        }
    }

    /**
     * Stores the raw value, so after setting "0" a get returns "1", not what was set.
     */
    public void setPmlpQuantityMultiple(String pmlpQuantityMultiple) {
        this.pmlpQuantityMultiple = pmlpQuantityMultiple;
    }

    public String getPmlpQuantityDown() {
        return pmlpQuantityDown;
    }

    public void setPmlpQuantityDown(String pmlpQuantityDown) {
        this.pmlpQuantityDown = pmlpQuantityDown;
    }

    public String getPmlpQuantityUp() {
        return pmlpQuantityUp;
    }

    public void setPmlpQuantityUp(String pmlpQuantityUp) {
        this.pmlpQuantityUp = pmlpQuantityUp;
    }

    public boolean isIsCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public String getSelectNum() {
        return selectNum;
    }

    public void setSelectNum(String selectNum) {
        this.selectNum = selectNum;
    }
}
