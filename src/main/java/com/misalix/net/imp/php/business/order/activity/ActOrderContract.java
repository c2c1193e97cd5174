/*
 * Contract for the order list screen. The presenter loads a list described by a request model and
 * cancels an order by id. The view receives the list items or a cancel result with its response
 * code, or an error string.
 */
package com.misalix.net.imp.php.business.order.activity;

import android.content.Context;

import com.misalix.model.php.PhpActOrderListReqModel;
import com.misalix.model.php.PhpActOrderListRespModel.ListBean;

import java.util.List;

public interface ActOrderContract {

    interface IPresenter {

        /**
         * 订单列表
         *
         * */
        void phpActOrderList(PhpActOrderListReqModel reqModel);
        /**
         * php订单取消
         */
        void phpActCancelOrder(int orderId, int position);

    }

    interface IView {

        /**
         * php订单列表
         */
        void success(int code, List<ListBean> list);

        void successCancel(int code,int position);

        void fail(String error);

        Context getContext();
    }
}
