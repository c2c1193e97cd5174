/*
 * Callbacks that PayInfoPresenter calls on the main thread: a success and a failure method each
 * for method lists, payments and password checks, plus the Context that requests need.
 */
package com.misalix.net.imp.shops.pay;

import android.content.Context;

import com.misalix.model.resp.PayMethodRespModel;

import java.util.List;

public interface IPayInfoView {

    Context getContext();

    void successPM(List<PayMethodRespModel> payMethodList);

    void failPM(String msg);

    void successPay(int code, String msg);

    void failPay(String msg);

    void successVerify(int code,String msg);

    void failVerify(String msg);

}
