/*
 * Declares the view and presenter pair for one itinerary template: the presenter fetches a
 * template by id, and the view receives the detail model and supplies a Context.
 */
package com.misalix.net.imp.shops.manage.travel.templet;

import android.content.Context;

import com.misalix.model.resp.TravelDetailModel;

/**
 * Description :  行程模板mode
 */

public interface ModeDetailContract {
    interface IView {
        //详情数据返回
        void successDetail(TravelDetailModel model);

        Context getContext();
    }

    interface IPresenter {
        //行程模板详情
        void travelDetail(long travelId);
    }
}
