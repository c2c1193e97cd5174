/*
 * Pairs a stock-record presenter, which pages through one goods item's records, with a view that
 * receives the mapped record list or an error text and supplies a context.
 */
package com.misalix.net.imp.shops.stock.record;

import android.content.Context;

import com.misalix.model.resp.StockRecordRespModel;

import java.util.List;

public interface StockRecordContract {

    interface IPresenter{

        void getStockRecord(long goodsId, final int pageNo, final int pageSize);

        void getPhpStockRecord(long goodsId, final int pageNo, final int pageSize);
    }

    interface IView{

        void success(List<StockRecordRespModel.ListBean> list);

        void fail(String error);

        Context getContext();
    }
}
