/*
 * Defines the view and presenter contract for loading one page of travel activities, with results
 * reported back through success or fail.
 */
package com.misalix.net.imp.shops.manage.travel.list;

import android.content.Context;

import com.misalix.model.resp.TravelActivityListRespModel;

import java.util.List;

public interface TravelListContract {

    public interface IView {
        void success(List<TravelActivityListRespModel.ListBean> data);
        void fail(String msg);
        Context getContext();
    }

    public interface IPresenter {
        void getTravelList(int pageNo , int pageSize);
    }
}
