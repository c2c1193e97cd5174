/*
 * Declares the upgrade-record flow. The presenter can load a page of upgrade records from either
 * of two backends and load one record's detail. The view receives pages as MyUpgradeRespModel
 * whichever backend served them, and also gets the detail data, failure text and a Context.
 */
package com.misalix.net.imp.approval;

import android.content.Context;

import com.misalix.model.resp.MyUpgradeDetailRespModel;
import com.misalix.model.resp.upgrade.MyUpgradeRespModel;

/**
 * Function:我的升级列表数据的获取和处理
 */
public interface MyUpgradeContract {
    interface MyUpgradePresenter {
        void myUpgradePage(int status, int index, int pageSize);

        void phpMyUpgradePage(int status, int index, int pageSize);

        /**
         * The presenter implementation passes these two values in this order into
         * MyUpgradeDetailReqModel.
         */
        void myUpgradeDetail(int type, String toId);
    }

    interface MyUpgradeView {
        void onMyUpgradePage(MyUpgradeRespModel data);

        void onMyUpgradeDetail(MyUpgradeDetailRespModel data);

        void fail(String msg);

        Context getContext();
    }
}
