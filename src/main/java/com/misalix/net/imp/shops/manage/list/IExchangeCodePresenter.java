/*
 * Requests one list of exchange codes matching the given request model.
 */
package com.misalix.net.imp.shops.manage.list;

import com.misalix.model.req.ExchangeCodeReqModel;

public interface IExchangeCodePresenter {
    void getExchangeCodeList(ExchangeCodeReqModel reqModel);
}
