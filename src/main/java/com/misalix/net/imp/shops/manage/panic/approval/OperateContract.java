/*
 * Pairs a presenter that agrees to or rejects an approval at a list position with a view that gets
 * that position back on success.
 */
package com.misalix.net.imp.shops.manage.panic.approval;

import android.content.Context;

import com.misalix.model.req.OperateApplyModel;

public interface OperateContract {

    interface IPresenter{
        void agreeApproval(int position, OperateApplyModel model);
        void rejectApproval(int position, OperateApplyModel model);
    }

    interface IView{
        Context getContext();
        void failOperate(String msg);
        void successOperate(int position, String operate);
    }
}
