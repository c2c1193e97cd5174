/*
 * Declares the presenter calls that fetch an order's logistics details and sync its tracking route
 * and status, plus view callbacks that receive the unwrapped response data, failures and the
 * Context.
 */
package com.misalix.net.imp.raward;

import android.content.Context;

import com.misalix.model.req.TrackLogisticsReqModel;
import com.misalix.model.resp.reward.LogisticsDetailRespModel;
import com.misalix.model.resp.reward.TrackLogisticsRespModel;

/**
 * 物流信息
 */
public interface LogisticsContract {

    /**
     * 物流信息
     */
    interface LogisticsPresenter {
        /**
         * 查看物流信息详情
         */
        void logisticsInfo(Long orderId);

        /**
         * 同步物流轨迹与物流状态
         */
        void trackLogistics(TrackLogisticsReqModel model);
    }

    /**
     * 物流信息
     */
    interface LogisticsView {
        void onLogisticsInfo(LogisticsDetailRespModel data);

        /**
         * Receives the payload only, not the response envelope.
         */
        void onTrackLogistics(TrackLogisticsRespModel data);

        void fail(String msg);

        Context getContext();
    }

}
