/*
 * Receives a list total, the server code and the list items, or a failure string, and supplies a
 * Context.
 */
package com.misalix.net.imp.shops.manage.list;

import android.content.Context;

import com.misalix.model.resp.ExchangeCodeRespModel;

import java.util.List;

public interface IExchangeCodeView {
    void success(int total, int code, List<ExchangeCodeRespModel.ListBean> list);

    void fail(String failCode);

    Context getContext();
}
