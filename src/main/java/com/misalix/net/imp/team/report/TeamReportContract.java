/*
 * Defines how the team order-approval report screen and its presenter talk. The presenter takes a
 * request model or a group level, and the view receives the detailed report, the summary or an
 * error string.
 */
package com.misalix.net.imp.team.report;

import android.content.Context;

import com.misalix.model.req.OrderReportReqModel;
import com.misalix.model.resp.team.OrderReportRespModel;
import com.misalix.model.resp.team.OrderReportSumRespModel;

public interface TeamReportContract {
    public interface TeamReportView {
        void onOrderApprovalReport(OrderReportRespModel data);

        void onOrderApprovalReportSum(OrderReportSumRespModel data);

        void fail(String errorMsg);

        Context getContext();
    }

    public interface TeamReportPresenter {
        void orderApprovalReport(OrderReportReqModel model);

        void orderApprovalReportSum(String groupLevel);
    }
}
