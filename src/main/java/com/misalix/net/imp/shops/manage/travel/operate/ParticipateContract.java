/*
 * Contract for submitting a travel application. The presenter reports the outcome through
 * successOperate or failOperate, and the view supplies the Context.
 */
package com.misalix.net.imp.shops.manage.travel.operate;

import android.content.Context;

import com.misalix.model.req.TravelApplyReqModel;

public interface ParticipateContract {

    public interface IView {
        void successOperate();
        void failOperate(String msg);
        Context getContext();
    }

    public interface IPresenter {
        void submitTravelApply(TravelApplyReqModel model);
    }
}
