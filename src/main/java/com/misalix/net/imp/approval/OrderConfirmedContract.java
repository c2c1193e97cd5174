/*
 * Declares the view and presenter roles for confirmed orders. The presenter sends an
 * OrderConfirmedReqModel; the view receives an OrderConfirmedRespModel or an error string, and
 * supplies its Context.
 */
package com.misalix.net.imp.approval;

import android.content.Context;

import com.misalix.model.req.OrderConfirmedReqModel;
import com.misalix.model.resp.OrderConfirmedRespModel;

public interface OrderConfirmedContract {
    interface OrderConfirmedView {
        void onOrderConfirmedPage(OrderConfirmedRespModel respModel);
        void fail(String error);
        Context getContext();

    }

    interface OrderConfirmedPresenter {
        /**
         * 确认订单查询
         */
        void OrderConfirmedPage(OrderConfirmedReqModel reqModel);

        /**
         * 确认订单查询
         */
        void OrderConfirmedSearchPage(OrderConfirmedReqModel reqModel);

    }
}
