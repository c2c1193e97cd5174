/*
 * Pairs a presenter that requests submit statistics with no arguments and a view that supplies a
 * Context and receives either the BaseModel-wrapped statistics or an error string.
 */
package com.misalix.net.imp.approval;

import android.content.Context;

import com.misalix.model.BaseModel;
import com.misalix.model.req.PlatformSubmitStatisticsRespModel;

public interface PlatformManageStatisticsContract {
    interface PlatformManageStatisticsPresenter {
        public void platformSubmitStatistics();
    }

    interface PlatformManageStatisticsView {
        public Context getContext();

        public void onPlatformSubmitStatistics(BaseModel<PlatformSubmitStatisticsRespModel> baseModel);

        public void fail(String error);
    }
}
