/*
 * Pairs a presenter that issues apply-approval and generate-order requests with a view that
 * supplies a Context and receives their results.
 */
package com.misalix.net.imp.shops.manage.panic.approval;

import android.content.Context;

import com.misalix.model.req.ApplyApprovalReqModel;
import com.misalix.model.req.GenerateOrderReqModel;
import com.misalix.model.resp.ApplyApprovalRespModel;
import com.misalix.model.resp.GenerateOrderRespModel;

public interface ApprovalContract {

    interface IPresenter{
        void getApplyApproval(ApplyApprovalReqModel model);
        void generateOrder(GenerateOrderReqModel model);
    }
    interface IView{
        Context getContext();
        /**
         * Shared by both requests, so the view cannot tell from this call alone which one failed.
         */
        void fail(String msg);
        void successApproval(ApplyApprovalRespModel respModel);
        void successGenerate(GenerateOrderRespModel model);
    }
}
