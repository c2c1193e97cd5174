/*
 * Requests for the exchange order list screen: loading orders with a request model and cancelling
 * one order by id.
 */
package com.misalix.net.imp.shops.exchange.order;

import com.misalix.model.req.ExchangeOrderReqModel;

public interface IExchangeOrderPresenter {
    void getOrderList(ExchangeOrderReqModel exchangeOrderReqModel);

    void cancelOrder(String orderId, int position);
}
