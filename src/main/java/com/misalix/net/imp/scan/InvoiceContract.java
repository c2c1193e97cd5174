/*
 * Pairs three order requests with their view callbacks: each presenter method has a matching on...
 * method on the view that receives the wrapped server response. The view also gives a Context for
 * building the request and a fail(String) hook for errors.
 */
package com.misalix.net.imp.scan;

import android.content.Context;

import com.misalix.model.BaseModel;
import com.misalix.model.req.scan.ShipListReqModel;
import com.misalix.model.resp.scan.ShipListDetailRespModel;
import com.misalix.model.resp.scan.ShipListRespModel;

public interface InvoiceContract {
    interface InvoicePresenter{
        /**
         * 我的原单列表
         * @param model
         */
        void sendTrailOrderList(ShipListReqModel model);

        /**
         * 原单订单明细
         * @param id 订单id
         */
        void sendTrailOrderDetail(Long id );

        /**
         * 取消发货订单
         * @param id 订单id
         */
        void sendTrailCancelOrder (Long id);
    }

    interface InvoiceView{
        Context getContext();
        /**
         * Receives the error description when a request fails, in place of any on... callback.
         */
        void fail(String msg);

        /**
         * 我的原单列表
         * @param resp
         */
        void onSendTrailOrderList(BaseModel<ShipListRespModel> resp);

        /**
         * 原单订单明细
         * @param resp
         */
        void onSendTrailOrderDetail(BaseModel<ShipListDetailRespModel> resp);

        /**
         * 取消发货订单
         * @param resp
         */
        void onSendTrailCancelOrder (BaseModel resp);
    }
}
