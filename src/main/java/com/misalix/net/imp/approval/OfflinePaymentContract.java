/*
 * Declares the offline-payment flow. The presenter has three requests that each take an
 * OrderConfirmedReqModel: an order list, an order-list detail, and a list confirmation. The view
 * has callbacks for the detail and the confirmation results, plus fail and getContext.
 */
package com.misalix.net.imp.approval;

import android.content.Context;

import com.misalix.model.req.OrderConfirmedReqModel;
import com.misalix.model.resp.order.OrderListDetailForSkipRespModel;
import com.misalix.model.resp.order.OrderListForSkipRespModel;

/**
 * Function:线下支付数据的获取和处理
 */
public interface OfflinePaymentContract {
    interface OfflinePaymentPresenter {
        void orderListForSkip(OrderConfirmedReqModel req);

        void orderListDetailForSkip(OrderConfirmedReqModel req);

        void listConfirmForOffline(OrderConfirmedReqModel req);
    }

    /**
     * The confirmation result arrives as OrderListForSkipRespModel, the same type whose name
     * matches the orderListForSkip request.
     */
    interface OfflinePaymentView {
        void onOrderListDetailForSkip(OrderListDetailForSkipRespModel data);

        void onListConfirmForOffline(OrderListForSkipRespModel data);

        void fail(String msg);

        Context getContext();
    }
}
