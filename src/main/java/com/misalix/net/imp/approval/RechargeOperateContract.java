/*
 * Contract for the recharge approval detail view: the presenter loads a detail by numeric trade id
 * or tprSn string and agrees or rejects by verify id, with agree also taking attachment strings.
 */
package com.misalix.net.imp.approval;

import android.content.Context;

import com.misalix.model.resp.recharge.RechargeDetailRespModel;

import java.util.List;

/**
 * description：充值审批操作契约类
 */

public interface RechargeOperateContract {
    /**
     * 充值审批view
     */
    interface RechargeOperateView{
        void onRechargeDetail(RechargeDetailRespModel model);
        void onRechargeAgree(int code, String msg);
        void onRechargeReject(int code, String msg);
        void fail(String failMsg);
        Context getContext();
    }

    /**
     * 充值审批操作P层
     */
    interface RechargeOperatePresenter{
        void rechargeDetail(Long tradeId);
        void phpRechargeDetail(String tprSn);
        void rechargeAgree(Long verifyId, List<String> attachments);
        void rechargeReject(Long verifyId);
    }
}
