/*
 * Declares the view and presenter pair for the itinerary template screen: the presenter loads the
 * template list and saves a day's itinerary, and the view gets the list, an add-success signal and
 * a Context.
 */
package com.misalix.net.imp.shops.manage.travel.templet;

import android.content.Context;

import com.misalix.model.resp.TravelDetailModel;
import com.misalix.model.resp.TravelModeListModel;

import java.util.List;

/**
 * Description :  保存每日行程
 */

public interface TravelModeContract {
    interface IView {
        //行程模板数据
        void successTravelList(List<TravelModeListModel> list);

        //添加成功
        void successAdd();

        Context getContext();
    }

    interface IPresenter {
        //行程模板数据
        void travelModeList();

        //保存当前行程
        void addTravelInfo(TravelDetailModel travelModel);
    }
}
