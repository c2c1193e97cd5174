/*
 * Callbacks for the supply goods list with its response code or an error text, plus the
 * presenter's context.
 */
package com.misalix.net.imp.shops.supply;

import android.content.Context;

import com.misalix.model.resp.SupplyGoodsRespModel;

import java.util.List;

public interface ISupplyGoodsView {

    void success(int code, List<SupplyGoodsRespModel> list);

    void fail(String error);

    Context getContext();
}
