/*
 * Requests for the exchange submit screen: the pre-order query and the final submit, each with its
 * own request model.
 */
package com.misalix.net.imp.shops.exchange.submit;

import com.misalix.model.req.ExchangePreOrderReqModel;
import com.misalix.model.req.ExchangeSubmitReqModel;

public interface IExchangeSubmitPresenter {
    void exchangePreOrder(ExchangePreOrderReqModel exchangePreOrderReqModel);

    void submitExchangeOrder(ExchangeSubmitReqModel exchangeSubmitReqModel);
}
