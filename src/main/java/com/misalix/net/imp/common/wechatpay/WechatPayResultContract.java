/*
 * Pairs a presenter that asks the server to confirm an order's WeChat payment with a view that
 * hears success or failure.
 */
package com.misalix.net.imp.common.wechatpay;

import android.content.Context;

/**
 * 微信支付结果确认
 */
public interface WechatPayResultContract {


    interface IView {

        Context getContext();

        void successResult();

        void failResult(String msg);

    }


    interface IPresenter {

        void wechatPayResult(String orderNo);
    }
}
