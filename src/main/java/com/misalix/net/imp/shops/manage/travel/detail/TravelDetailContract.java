/*
 * Defines the view and presenter pair for loading one trip's details, looked up by trip_id and
 * status, with success and failure callbacks.
 */
package com.misalix.net.imp.shops.manage.travel.detail;

import android.content.Context;

import com.misalix.model.resp.TravelDetailRespModel;

public interface TravelDetailContract {

    public interface IView  {

        Context getContext();

        void successDetail(TravelDetailRespModel detail);

        void failDetail(String data);
    }

    interface IPresenter {

        void getTravelDetail(long trip_id, int status);
    }
}
