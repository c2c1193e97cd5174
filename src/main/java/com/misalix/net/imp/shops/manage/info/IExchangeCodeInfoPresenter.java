/*
 * Requests the exchange-code details belonging to one order id.
 */
package com.misalix.net.imp.shops.manage.info;

public interface IExchangeCodeInfoPresenter {
    void getExchangeCodeInfo(int orderId);
}
