/*
 * Callbacks that ExchangeSubmitPresenter uses: success for the submit, successPre for the
 * pre-order, both with the server message, plus fail and the Context read for each request.
 */
package com.misalix.net.imp.shops.exchange.submit;

import android.content.Context;

import com.misalix.model.resp.ExchangeOrderDetailRespModel;
import com.misalix.model.resp.ExchangeSubmitRespModel;

public interface IExchangeSubmitView {
    void success(int code, String message, ExchangeSubmitRespModel exchangeSubmitRespModel);

    void successPre(int code, String message, ExchangeOrderDetailRespModel exchangeOrderDetailRespModel);

    void fail(String error);

    Context getContext();
}
