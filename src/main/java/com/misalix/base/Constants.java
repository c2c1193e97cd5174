package com.misalix.base;

/**
 * Values shared between screens that have no other way to pass them.
 */
public class Constants {

    /**
     * Number of the order whose WeChat payment was started last. WechatPayPresenter sets it just
     * before WeChat is opened; the payment result screen reads it when WeChat answers, since
     * WeChat's reply does not carry the order number.
     */
    public static String ORDER_NO = "";

}
