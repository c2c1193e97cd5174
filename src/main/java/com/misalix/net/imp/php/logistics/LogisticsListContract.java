/*
 * Connects a presenter that fetches the logistics entries of an order with a view that receives
 * the list or an error text and supplies the Context.
 */
package com.misalix.net.imp.php.logistics;

import android.content.Context;

import com.misalix.model.resp.LogisticsListRespModel;

import java.util.List;

/**
 * @desc 物流列表契约
 */
public interface LogisticsListContract {
    interface IPresenter {

        /** 物流列表 */
        void getLogisticsList(String oId);
    }

    interface IView {
        void success(List<LogisticsListRespModel> logisticsListData);
        void fail(String error);

        Context getContext();
    }
}
