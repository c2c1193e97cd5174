/*
 * Holds the result of creating a payment order: the order number plus the values a mobile client
 * uses to start payment, namely app id, package value, partner id, prepay id, nonce and timestamp.
 * All seven fields are plain strings whose getters return null when unset, with no checking or
 * conversion.
 */
package com.misalix.model.resp.pay;

public class CreatePayOrderRespModel {

    /**
     * mobileAppId : APP_ID
     * mobileNonceStr : NONCE_STR
     * mobilePacakge : Sign=WXPay
     * mobilePartnerId : 商户号
     * mobileTimestamp : TIMESTAMP
     * orderNo : 自定义订单号
     * prepayid : 预支付交易会话ID
     */

    private String orderNo;
    private String mobileAppId;
    /**
     * The spelling mobilePacakge is used in the field and in both accessors, so any code referring
     * to this property must use that exact spelling.
     */
    private String mobilePacakge;
    private String mobilePartnerId;
    private String prepayid;
    private String mobileNonceStr;
    /**
     * The timestamp is kept as a String rather than a number, so it is returned exactly as it was
     * set.
     */
    private String mobileTimestamp;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getMobileAppId() {
        return mobileAppId;
    }

    public void setMobileAppId(String mobileAppId) {
        this.mobileAppId = mobileAppId;
    }

    public String getMobilePacakge() {
        return mobilePacakge;
    }

    public void setMobilePacakge(String mobilePacakge) {
        this.mobilePacakge = mobilePacakge;
    }

    public String getMobilePartnerId() {
        return mobilePartnerId;
    }

    public void setMobilePartnerId(String mobilePartnerId) {
        this.mobilePartnerId = mobilePartnerId;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getMobileNonceStr() {
        return mobileNonceStr;
    }

    public void setMobileNonceStr(String mobileNonceStr) {
        this.mobileNonceStr = mobileNonceStr;
    }

    public String getMobileTimestamp() {
        return mobileTimestamp;
    }

    public void setMobileTimestamp(String mobileTimestamp) {
        this.mobileTimestamp = mobileTimestamp;
    }
}
