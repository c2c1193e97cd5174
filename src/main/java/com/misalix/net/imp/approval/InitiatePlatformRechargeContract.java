/*
 * Declares the platform-recharge flow. The presenter can load a paged recharge list by mlId,
 * search one by userId, fetch statistics for an mlId, and submit a recharge with image URLs. The
 * view receives list and search results as bare data, while statistics and submit results arrive
 * as the full BaseModel.
 */
package com.misalix.net.imp.approval;

import android.content.Context;

import com.misalix.model.BaseModel;
import com.misalix.model.resp.platform.InitiatePlatformRechargeRespModel;
import com.misalix.model.resp.platform.PlatformRechargesStatisticsRespModel;

import java.util.List;

/**
 * Function:平台充值数据的获取和处理
 */
public interface InitiatePlatformRechargeContract {
    interface InitiatePlatformRechargePresenter {
        void platformRechargeList(Long mlId, int index, int pageSize);

        void searchPlatformRechargeList(String userId, int index, int pageSize);

        void platformRechargesStatistics(Long mlId);

        void submitPlatformRecharge(Integer platformId, List<String> imageUrlList);
    }

    interface InitiatePlatformRechargeView {
        void onPlatformRechargeList(InitiatePlatformRechargeRespModel data);

        void onSearchPlatformRechargeList(InitiatePlatformRechargeRespModel data);

        /**
         * Unlike the list callbacks, this one receives the whole BaseModel, so the view can read
         * the code and message as well as the data.
         */
        void onPlatformRechargesStatistics(BaseModel<PlatformRechargesStatisticsRespModel> data);

        void onSubmitPlatformRecharge(BaseModel data);

        void fail(String msg);

        Context getContext();
    }
}
