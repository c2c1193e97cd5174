/*
 * Declares a logistics-tracking request by carrier code and tracking string, and the view
 * callbacks that receive its result.
 */
package com.misalix.net.imp.shops.manage.panic.apply;

import android.content.Context;

import com.misalix.model.resp.reward.TrackLogisticsRespModel;

public interface ApplyLogisContract {
    interface IPresenter {
        void trackLogistics(String coCode, String nu);

    }

    interface IView {
        void success(TrackLogisticsRespModel list);

        void fail(String msg);

        Context getContext();

    }
}
