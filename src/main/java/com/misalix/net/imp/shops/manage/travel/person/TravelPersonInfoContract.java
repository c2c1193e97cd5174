/*
 * Contract for loading travel user info for an activity id and an int named mobile, with the
 * result reported through success or fail.
 */
package com.misalix.net.imp.shops.manage.travel.person;

import android.content.Context;

import com.misalix.model.resp.TravelUserInfoModel;

public interface TravelPersonInfoContract {

    public interface IView {
        void success(TravelUserInfoModel data);
        void fail(String msg);
        Context getContext();
    }

    public interface IPresenter {
        void getTravelUserInfo(long travelActivityId, int mobile);
    }
}
