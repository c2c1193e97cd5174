/*
 * Contract for the order-detail screen: two ways each to load and to cancel an order, and view
 * callbacks that carry a response code plus either the detail data or the list position of the
 * cancelled order.
 */
package com.misalix.net.imp.shops.detail;

import android.content.Context;

import com.misalix.model.resp.OrderDetailRespModel;

public interface OrderDetailContract {

    interface IView {
        Context getContext();

        void fail(String message);

        void successOrderDetail(int code, OrderDetailRespModel data);

        void successCancel(int code, int position);
    }

    interface IPresenter {

        /**
         * 订单详情
         */
        void getOrderDetail(String orderNo);

        void getPhpOrderDetail(String orderNo);

        /**
         * 取消订单
         */
        void cancelOrder(String orderNo, int position);

        void phpCancelOrder(String orderNo, String signType, String refuseFlag, int position);
    }
}
