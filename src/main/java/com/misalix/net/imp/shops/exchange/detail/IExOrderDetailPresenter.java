/*
 * Requests for loading one exchange order by id and cancelling it.
 */
package com.misalix.net.imp.shops.exchange.detail;

public interface IExOrderDetailPresenter {
    void exchangeOrderDetail(String orderId);

    void cancelOrder(String orderId, int position);
}
