/*
 * Callbacks the stock screen implements: a success and failure pair for totals, another for goods
 * lists, and the context that presenters need for their requests.
 */
package com.misalix.net.imp.shops.stock.content;

import android.content.Context;

import com.misalix.model.resp.StockCountRespModel;
import com.misalix.model.resp.StockListRespModel;

import java.util.List;

public interface IStockContentView {

    void successCount(StockCountRespModel model);

    void failCount(String error);

    void successList(List<StockListRespModel.ListBean> stockListRespModelList);

    void failList(String error);

    Context getContext();

}
