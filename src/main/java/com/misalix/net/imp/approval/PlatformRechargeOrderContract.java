/*
 * Contract for one converter's recharge orders: a paged detail list and an order statistics
 * request, each with its own view callback.
 */
package com.misalix.net.imp.approval;

import android.content.Context;

import com.misalix.model.BaseModel;
import com.misalix.model.resp.platform.InitiatePlatformRechargeRespModel;
import com.misalix.model.resp.platform.PlatformRechargesStatisticsRespModel;

public interface PlatformRechargeOrderContract {
    interface PlatformRechargeOrderPresenter {
        void platformRechargeOrderDetailList(Long converter, int page, int limit_page);

        void platformRechargesOrderStatistics(Long converter);

    }

    interface PlatformRechargeOrderView {
        public Context getContext();

        /**
         * Receives only the payload, unlike the statistics callback, so no response code or
         * message is available to the view here.
         */
        public void onPlatformRechargeOrderDetailList(InitiatePlatformRechargeRespModel baseModel);

        public void onPlatformRechargesOrderStatistics(BaseModel<PlatformRechargesStatisticsRespModel> baseModel);

        public void fail(String error);
    }
}
