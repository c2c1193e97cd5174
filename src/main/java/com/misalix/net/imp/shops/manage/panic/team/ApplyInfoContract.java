/*
 * Defines the view and presenter pair for the apply approval list: the presenter loads the list
 * and reports success or failure back to the view.
 */
package com.misalix.net.imp.shops.manage.panic.team;

import android.content.Context;

import com.misalix.model.req.ApplyInfoReqModel;
import com.misalix.model.resp.ApplyInfoRespModel;

import java.util.List;

/**
 * 申请审批
 */

public interface ApplyInfoContract {

    public interface IView  {

        Context getContext();

        void successList(int status, List<ApplyInfoRespModel.ListBean> list);

        void failList(int status, String data);
    }

    interface IPresenter {

        void getApplyInfoList(int activityId ,ApplyInfoReqModel model);
    }
}
