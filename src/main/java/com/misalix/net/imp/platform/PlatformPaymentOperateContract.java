/*
 * Pairs the presenter calls that submit or cancel a platform payment order with the view callbacks
 * that receive each result, a failure message, and the Context needed to build subscribers.
 */
package com.misalix.net.imp.platform;

import android.content.Context;

import com.misalix.model.BaseModel;

import java.util.List;

public interface PlatformPaymentOperateContract {

    /**
     * 平台回款保存编辑
     */
    interface PlatformPaymentOperatePresenter {
        /**
         * 平台回款保存编辑
         */
        void platformPaymentOrderSubmit(List<String> valueList, List<String> keyList);

        /**
         * 撤销提交的回款单
         */
        void platformPaymentOrderCancel(Long merchantId);
    }

    /**
     * 平台回款保存编辑
     */
    interface PlatformPaymentOperateView {
        void onPlatformPaymentOrderSubmit(BaseModel model);

        void onPlatformPaymentOrderCancel(BaseModel model);

        void fail(String msg);

        /**
         * Read when each request is subscribed, so the view must be usable at that moment.
         */
        Context getContext();
    }

}
