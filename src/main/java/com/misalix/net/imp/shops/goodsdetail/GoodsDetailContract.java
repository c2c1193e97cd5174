/*
 * Declares what the goods-detail screen shows and what its presenter can fetch; the view also
 * supplies the Context the presenter needs for requests.
 */
package com.misalix.net.imp.shops.goodsdetail;

import android.content.Context;

import com.misalix.model.resp.GoodsDetailRespModel;

public interface GoodsDetailContract {
    interface IView {
        void successGoodsDetail(GoodsDetailRespModel model);

        void fail(String msg);

        Context getContext();
    }

    interface IPresenter {
        void getGoodsDetail(long id);

        void getPhpGoodsDetail(long id);
    }
}
