/*
 * Order-check view callbacks: success receives the raw response code and message, and fail
 * receives the transport error text.
 */
package com.misalix.net.imp.shops.checkorder;

import android.content.Context;

import com.misalix.model.resp.GoodsSelfPickRespModel;

import java.util.List;

public interface ICheckOrderView {

    Context getContext();

    void success(int code, String msg, List<GoodsSelfPickRespModel> goodsList);

    void fail(String msg);
}
