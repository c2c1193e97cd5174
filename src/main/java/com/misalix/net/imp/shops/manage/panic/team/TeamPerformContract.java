/*
 * Defines the view and presenter pair for team performance: one request loads a report and another
 * loads a list, and each has its own success and failure callback on the view.
 */
package com.misalix.net.imp.shops.manage.panic.team;

import android.content.Context;

import com.misalix.model.req.ApplyTeamApproveReqModel;
import com.misalix.model.resp.ApplyTeamApproveRespModel;
import com.misalix.model.resp.ApplyTeamReportModel;

import java.util.List;

/**
 * 团队业绩
 */

public interface TeamPerformContract {

    public interface IView  {

        Context getContext();

        void successReport(ApplyTeamReportModel data);

        void failReport(String data);

        void successList(List<ApplyTeamApproveRespModel.ListBean> list);

        void failList(String data);
    }

    interface IPresenter {

        void getApplyTeamReport(long category_id);
        void getApplyTeamList(ApplyTeamApproveReqModel model);
    }

}
