/*
 * Pairs adding a hand-entered order and editing one with view callbacks. Both replies are an
 * untyped BaseModel, so the view gets no typed payload, and errors from either call share
 * fail(String).
 */
package com.misalix.net.imp.scan;

import android.content.Context;

import com.misalix.model.BaseModel;
import com.misalix.model.req.scan.SendTrailAddOrderReqModel;
import com.misalix.model.req.scan.SendTrailEditOrderReqModel;

public interface SendTrailShipContract {
    /**
     * Add and edit take different request models, so an edit cannot be sent with the add model.
     */
    interface SendTrailShipPresenter {
        /**
         * 手工录入
         * @param model
         */
        void sendTrailAddOrder(SendTrailAddOrderReqModel model);

        /**
         * 修改手工录入订单
         * @param model
         */
        void sendTrailEditOrder(SendTrailEditOrderReqModel model);
    }

    interface SendTrailShipView {
        Context getContext();
        void fail(String msg);

        /**
         * 手工录入
         * @param resp
         */
        void onSendTrailAddOrder(BaseModel resp);

        /**
         * 修改手工录入订单
         * @param resp
         */
        void onSendTrailEditOrder(BaseModel resp);
    }
}
