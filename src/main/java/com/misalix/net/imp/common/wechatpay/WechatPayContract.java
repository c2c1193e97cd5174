/*
 * Pairs a presenter that starts a WeChat payment for an order with a view that is told only of
 * failures.
 */
package com.misalix.net.imp.common.wechatpay;

import android.content.Context;

/**
 * 微信支付
 */
public interface WechatPayContract {


    interface IView {

        Context getContext();

        void failWechatPay(String msg);

    }


    interface IPresenter {

        void wechatPay(String orderNo);
    }
}
