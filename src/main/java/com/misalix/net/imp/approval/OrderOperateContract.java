/*
 * Declares the view and presenter roles for confirming or cancelling one order by its number. The
 * view receives the raw BaseModel reply or an error string.
 */
package com.misalix.net.imp.approval;

import android.content.Context;

import com.misalix.model.BaseModel;

public interface OrderOperateContract {
    interface OrderOperateView {
        void onOrderConfirmed(BaseModel respModel);

        void onCancelOrder(BaseModel respModel);

        void fail(String error);

        Context getContext();

    }

    interface OrderOperatePresenter {
        /**
         * 订单确认
         */
        void orderConfirmed(String orderNo);
        /**
         * 订单取消
         */
        void cancelOrder(String orderNo);

    }
}
