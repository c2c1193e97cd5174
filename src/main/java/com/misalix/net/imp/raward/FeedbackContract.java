/*
 * Declares the presenter calls that check whether logistics details must be re-reported for an
 * order and that save that feedback, with view callbacks for each result, failures and the
 * Context.
 */
package com.misalix.net.imp.raward;

import android.content.Context;

import com.misalix.model.BaseModel;
import com.misalix.model.req.FeedbackSaveReqModel;
import com.misalix.model.resp.reward.FeedbackCheckRespModel;

/**
 * 补报物流反馈
 */
public interface FeedbackContract {

    /**
     * 补报物流反馈 Presenter
     */
    interface FeedbackPresenter {
        /**
         * 检测是否需要补报物流信息
         */
        void feedbackCheck(Long orderId);

        /**
         * 编辑补报物流反馈
         */
        void feedbackSave(FeedbackSaveReqModel model);
    }

    /**
     * 补报物流反馈
     */
    interface FeedbackView {
        /**
         * Gets only the unwrapped payload.
         */
        void onFeedbackCheck(FeedbackCheckRespModel model);

        void onFeedbackSave(BaseModel model);

        void fail(String msg);

        Context getContext();
    }

}
