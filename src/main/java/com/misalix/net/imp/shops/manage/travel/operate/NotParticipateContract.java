/*
 * Contract for a screen that submits a travel reason and loads a list of reasons, with separate
 * success and failure callbacks for each of the two operations.
 */
package com.misalix.net.imp.shops.manage.travel.operate;

import android.content.Context;

import com.misalix.model.req.TravelReasonReqModel;
import com.misalix.model.resp.TravelReasonListModel;

import java.util.List;

public interface NotParticipateContract {

    public interface IView {
        void successOperate();
        void failOperate(String msg);
        void successList(List<TravelReasonListModel.ListBean> data);
        void fail(String msg);
        Context getContext();
    }

    public interface IPresenter {
        void submitTravelReason(TravelReasonReqModel model);
        void travelReasonList();
    }
}
