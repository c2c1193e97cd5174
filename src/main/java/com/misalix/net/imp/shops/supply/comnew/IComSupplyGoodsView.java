/*
 * Callbacks for supply list and deletion results or an error text, plus the context the presenter
 * passes to its subscribers.
 */
package com.misalix.net.imp.shops.supply.comnew;

import android.content.Context;

import com.misalix.model.resp.ComSupplyRespModel;

import java.util.List;

public interface IComSupplyGoodsView {

    void success(int code, List<ComSupplyRespModel.ListBeanX> list);

    void fail(String error);

    Context getContext();

    void successDel(int code, String message,List<ComSupplyRespModel.ListBeanX> listBeanXes);
}
