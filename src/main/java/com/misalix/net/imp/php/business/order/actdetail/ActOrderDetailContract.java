/*
 * Contract for an order detail screen: load one order by string id, cancel by int id, and return
 * each result with its response code and, for cancel, the list position.
 */
package com.misalix.net.imp.php.business.order.actdetail;

import android.content.Context;

import com.misalix.model.resp.OrderDetailRespModel;

public interface ActOrderDetailContract {

    interface IPresenter {

        void getPhpActOrderDetail(String orderId);

        void phpActCancelOrder(int orderId, int position);

    }

    interface IView {


        void successOrderDetail(int code,OrderDetailRespModel orderDetail);

        void successCancel(int code, int position);

        void fail(String error);

        Context getContext();
    }
}
