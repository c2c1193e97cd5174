/*
 * Defines the presenter calls for a paged list of platform payment orders and for a paged list of
 * one order's details, plus the view callbacks that receive typed responses, a failure message and
 * the Context.
 */
package com.misalix.net.imp.platform;

import android.content.Context;

import com.misalix.model.BaseModel;
import com.misalix.model.resp.platform.PlatformPaymentOrderDetailsRespModel;
import com.misalix.model.resp.platform.PlatformPaymentOrderRespModel;

public interface PlatformPaymentOrderContract {

    /**
     * 平台回款
     */
    interface PlatformPaymentOrderPresenter {
        /**
         * 平台回款单列表
         */
        void platformPaymentOrder(int status, String orderNo, int currentPage, int pageSize);

        /**
         * 平台回款单明细
         */
        void platformPaymentOrderDetails(int detailsType, Long merchantId, int currentPage, int pageSize);
    }

    /**
     * 平台回款
     */
    interface PlatformPaymentOrderView {
        void onPlatformPaymentOrder(BaseModel<PlatformPaymentOrderRespModel> model);

        /**
         * Receives the full response envelope, not only its data, just as the list callback does.
         */
        void onPlatformPaymentOrderDetails(BaseModel<PlatformPaymentOrderDetailsRespModel> model);

        void fail(String msg);

        Context getContext();
    }

}
