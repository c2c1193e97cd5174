/*
 * Callbacks that ExchangeOrderPresenter calls: the order list with its total, the cancel result
 * with the position it was given, and errors.
 */
package com.misalix.net.imp.shops.exchange.order;

import android.content.Context;

import com.misalix.model.resp.ExchangeOrderRespModel;

import java.util.List;

public interface IExchangeOrderView {
    void success(int total, int code, List<ExchangeOrderRespModel.ListBean> list);

    void successCancel(int code, int position);

    void fail(String error);

    Context getContext();
}
