/*
 * Contract linking the recharge approval list view with a presenter that fetches pages by status,
 * page number and size from either backend.
 */
package com.misalix.net.imp.approval;

import android.content.Context;

import com.misalix.model.resp.recharge.RechargeApproveRespModel;

/**
 * description：充值审批契约类
 */
public interface RechargeApproveContract {
    /**
     * 充值审批view
     */
    interface RechargeApproveView{
        void onRechargeApprovePage(RechargeApproveRespModel model);
        void fail(String failMsg);
        Context getContext();
    }

    /**
     * 充值审批P层
     */
    interface RechargeApprovePresenter{
        void rechargeApprovePage(int status, int pageNum, int pageSize);
        void phpRechargeApprovePage(int status, int pageNum, int pageSize);
    }
}
