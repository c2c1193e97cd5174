/*
 * Callbacks that ExOrderDetailPresenter delivers on the main thread, plus the Context it reads for
 * each request.
 */
package com.misalix.net.imp.shops.exchange.detail;

import android.content.Context;

import com.misalix.model.resp.ExchangeOrderDetailRespModel;

public interface IExOrderDetailView {
    void success(int code, ExchangeOrderDetailRespModel exchangeOrderDetailRespModel);

    void successCancel(int code, int position);

    void fail(String error);

    Context getContext();
}
