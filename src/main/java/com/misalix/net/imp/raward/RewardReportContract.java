/*
 * Declares the reward report call, which takes a caller-built request model, with view callbacks
 * for its unwrapped response data, failures and the Context.
 */
package com.misalix.net.imp.raward;

import android.content.Context;

import com.misalix.model.req.RewardReportReqModel;
import com.misalix.model.resp.reward.RewardReportRespModel;

/**
 * 奖励报备
 */
public interface RewardReportContract {

    /**
     * 奖励报备 Presenter
     */
    interface RewardReportPresenter {
        void rewardReport(RewardReportReqModel model);
    }

    /**
     * 奖励报备
     */
    interface RewardReportView {
        void onRewardReport(RewardReportRespModel data);

        void fail(String msg);

        Context getContext();
    }

}
