/*
 * Receives exchange-code details or a failure string, and supplies the Context for requests.
 */
package com.misalix.net.imp.shops.manage.info;

import android.content.Context;

import com.misalix.model.resp.ExchangeCodeInfoRespModel;

public interface IExchangeCodeInfoView {
    void success(ExchangeCodeInfoRespModel model);

    void fail(String failCode);

    Context getContext();
}
