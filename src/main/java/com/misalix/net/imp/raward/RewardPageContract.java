/*
 * Declares the paged reward list request, filtered by status, with view callbacks for its
 * unwrapped data, failures and the Context.
 */
package com.misalix.net.imp.raward;

import android.content.Context;

import com.misalix.model.resp.reward.RewardPageRespModel;

public interface RewardPageContract {

    /**
     * 奖励列表
     */
    interface RewardPagePresenter {
        void rewardPage(int status, int currentPage, int pageSize);
    }

    /**
     * 奖励列表
     */
    interface RewardPageView {
        void onRewardPage(RewardPageRespModel data);

        void fail(String msg);

        Context getContext();
    }

}
