/*
 * Pairs a presenter that requests a page of approval detail rows with a view that receives the
 * total count and those rows, or a failure text.
 */
package com.misalix.net.imp.shops.manage.panic.approval;

import android.content.Context;

import com.misalix.model.req.ApplyApprovalDetailReqModel;
import com.misalix.model.resp.ApplyApprovalDetailRespModel;

import java.util.List;

public interface DetailContract {

    interface IPresenter{
        void approvalDetail(ApplyApprovalDetailReqModel model);
    }

    interface IView{
        Context getContext();
        void fail(String msg);
        void successDetail(int total, List<ApplyApprovalDetailRespModel.ListBean> list);
    }
}
