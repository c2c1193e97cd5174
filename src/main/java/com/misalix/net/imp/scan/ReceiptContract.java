/*
 * Pairs three requests for goods the user received (list, detail and receipt confirmation) with
 * view callbacks. Each presenter method has an on... counterpart that gets the wrapped response,
 * while getContext and fail(String) serve all three requests.
 */
package com.misalix.net.imp.scan;

import android.content.Context;

import com.misalix.model.BaseModel;
import com.misalix.model.req.scan.ReceiveConfirmReqModel;
import com.misalix.model.req.scan.ShipListReqModel;
import com.misalix.model.resp.scan.ShipListDetailRespModel;
import com.misalix.model.resp.scan.ShipListRespModel;

public interface ReceiptContract {
    /**
     * List and detail reuse ShipListReqModel, ShipListRespModel and ShipListDetailRespModel, the
     * same models InvoiceContract uses.
     */
    interface ReceiptPresenter{
        /**
         * 我收到的货列表
         * @param model
         */
        void sendTrailReceiveOrderList(ShipListReqModel model);

        /**
         * 我收到的货订单详情
         * @param id 订单id
         */
        void sendTrailReceiveOrderDetail(Long id );

        /**
         * 收货确认异动
         */
        void sendTrailReceiveConfirm(ReceiveConfirmReqModel model);
    }

    /**
     * Confirmation replies are an untyped BaseModel, unlike the list and detail replies.
     */
    interface ReceiptView{
        Context getContext();
        void fail(String msg);

        /**
         * 我收到的货列表
         * @param resp
         */
        void onSendTrailReceiveOrderList(BaseModel<ShipListRespModel> resp);

        /**
         * 我收到的货订单详情
         * @param resp
         */
        void onSendTrailReceiveOrderDetail(BaseModel<ShipListDetailRespModel> resp);

        /**
         * 收货确认异动
         * @param resp
         */
        void onSendTrailReceiveConfirm(BaseModel resp);

    }
}
