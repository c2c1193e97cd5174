/*
 * Declares one presenter call that loads the reward configuration, with view callbacks for its
 * unwrapped data, for failures and for the Context.
 */
package com.misalix.net.imp.raward;

import android.content.Context;

import com.misalix.model.resp.reward.RewardConfigRespModel;

/**
 * 奖励配置
 */
public interface RewardConfigContract {

    /**
     * 奖励配置
     */
    interface RewardConfigPresenter {
        void rewardConfig();
    }

    /**
     * 奖励配置
     */
    interface RewardConfigView {
        void onRewardConfig(RewardConfigRespModel data);

        void fail(String msg);

        Context getContext();
    }

}
