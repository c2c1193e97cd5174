/*
 * Contract between a logistics screen and its presenter. One callback pair reports logistics info
 * and a second pair reports a tracking query, and successExpress returns the caller's position
 * with the result.
 */
package com.misalix.net.imp.shops.manage.travel.logistics;

import android.content.Context;

import com.misalix.model.resp.TravelLogisticsInfoRespModel;
import com.misalix.model.resp.reward.TrackLogisticsRespModel;

public interface LogisticsContract {

    public interface IView {
        void success(TravelLogisticsInfoRespModel data);
        void fail(String msg);
        void successExpress(int position , TrackLogisticsRespModel data);
        void failExpress(String msg);
        Context getContext();
    }

    public interface IPresenter {
        void getTravelLogisticsInfo(long id, int type);
        void trackLogistics(int position , String code, String no);
    }
}
