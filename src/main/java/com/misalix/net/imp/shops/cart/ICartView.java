/*
 * Receives cart results on the main thread. List errors go to failList, update and delete errors
 * share fail, and position identifies the affected row.
 */
package com.misalix.net.imp.shops.cart;

import android.content.Context;

import com.misalix.model.resp.CartListRespModel;
import com.misalix.model.resp.CartUpdateGoodsNumRespModel;

public interface ICartView {
    Context getContext();
    void successList(int code, CartListRespModel respModel);
    void failList(String error);
    void successUpdate(CartUpdateGoodsNumRespModel respModel, int position);
    void fail(String error);
    void successDelete(int position, int type);
}
