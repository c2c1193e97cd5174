/*
 * Requests behind the exchange list screen: the check call and the two list loads, each list load
 * taking its own request model.
 */
package com.misalix.net.imp.shops.exchange.list;

import com.misalix.model.req.CanExchangeListReqModel;
import com.misalix.model.req.ExchangeListReqModel;

public interface IExchangeListPresenter {
    void checkExchange();

    void canExchangeList(CanExchangeListReqModel canExchangeListReqModel);

    void myInventoryList(ExchangeListReqModel exchangeListReqModel);

}
