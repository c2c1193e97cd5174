/*
 * Contract linking the rank-upgrade approval list view with a presenter that fetches pages by
 * status, page number and size from either backend.
 */
package com.misalix.net.imp.approval;

import android.content.Context;

import com.misalix.model.resp.rank.RankUpgradeRespModel;

/**
 * description：等级升级契约类
 */
public interface RankUpgradeContract {
    /**
     * 等级升级审批view
     */
    interface RankUpgradeView{
        void onRankUpgradeApprovalPage(RankUpgradeRespModel model);
        void fail(String failMsg);
        Context getContext();
    }

    /**
     * 等级升级审批P层
     */
    interface RankUpgradePresenter{
        void rankUpgradeApprovalPage(int status, int pageNum, int pageSize);
        void phpRankUpgradeApprovalPage(int status, int pageNum, int pageSize);
    }
}
