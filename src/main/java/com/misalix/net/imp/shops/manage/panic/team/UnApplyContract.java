/*
 * Defines the view and presenter pair for the unregistered approval list. Success carries a total
 * count alongside the list of entries.
 */
package com.misalix.net.imp.shops.manage.panic.team;

import android.content.Context;

import com.misalix.model.req.ApplyUnApproveReqModel;
import com.misalix.model.resp.ApplyUnApproveRespModel;

import java.util.List;

/**
 * 未报名审批
 */

public interface UnApplyContract {

    public interface IView  {

        Context getContext();

        void successList(int total, List<ApplyUnApproveRespModel.ListBean> list);

        void failList(String data);
    }

    interface IPresenter {

        void getUnApplyList(ApplyUnApproveReqModel model);
    }
}
