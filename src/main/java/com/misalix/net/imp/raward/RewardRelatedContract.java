package com.misalix.net.imp.raward;

import android.content.Context;

import com.misalix.model.BaseModel;
import com.misalix.model.req.RewardSaveApplyReqModel;
import com.misalix.model.resp.reward.RewardDetailRespModel;

/**
 * Groups the presenter calls for a rewarded order's details, its approval history and a reward
 * application, with view callbacks for each result, failures and the Context.
 */
public interface RewardRelatedContract {

    /**
     * 奖励相关
     */
    interface RewardRelatedPresenter {
        /**
         * 已奖励详情
         */
        void rewardUserDetail(Long orderId);

        /**
         * 奖励单历史审批记录
         */
        void rewardHistoryDetail(Long orderId);

        /**
         * 申请奖励
         */
        void rewardSaveApply(RewardSaveApplyReqModel model);
    }

    /**
     * 奖励相关
     */
    interface RewardRelatedView {
        /**
         * Gets the unwrapped payload, while the history callback below gets the full envelope of
         * the same model type.
         */
        void onRewardUserDetail(RewardDetailRespModel data);

        void onRewardHistoryDetail(BaseModel<RewardDetailRespModel> data);

        void onRewardSaveApply(BaseModel data);

        void fail(String msg);

        Context getContext();
    }

}
