/*
 * One success callback is shared by all three list requests, so total, code, list and check result
 * always arrive together; fail and the Context used for requests complete the contract.
 */
package com.misalix.net.imp.shops.exchange.list;

import android.content.Context;

import com.misalix.model.resp.CheckExchangeRespModel;
import com.misalix.model.resp.ExchangeListRespModel;

import java.util.List;

public interface IExchangeListView {
    void success(int total, int code, List<ExchangeListRespModel.ListBean> list, CheckExchangeRespModel checkExchangeRespModel);

    void fail(String error);

    Context getContext();
}
