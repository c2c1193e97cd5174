/*
 * Every field, amounts included, is a String with its own getter and setter, so parsing or
 * formatting the amounts is left to the code that fills or reads it.
 */
package com.misalix.model.req;

/**
 * 描述: a wallet recharge: its kind, account, voucher pictures (Base64 of their JSON list) and amounts.
 */
public class WalletRechargeReqModel {

    private String type;
    private String anlId;
    private String pic;
    /**
     * price and bondPrice are Strings, not BigDecimal, so a value such as "100.00" is kept exactly
     * as the caller wrote it.
     */
    private String price;
    private String bondPrice;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAnlId() {
        return anlId;
    }

    public void setAnlId(String anlId) {
        this.anlId = anlId;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getBondPrice() {
        return bondPrice;
    }

    public void setBondPrice(String bondPrice) {
        this.bondPrice = bondPrice;
    }
}
