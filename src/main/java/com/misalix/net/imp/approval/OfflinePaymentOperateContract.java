/*
 * Declares the offline-payment actions. The presenter can batch-cancel, batch-pay offline, pay one
 * order offline, and batch-forward orders by their codes. The view gets one callback per action,
 * each receiving the full BaseModel, plus fail and getContext.
 */
package com.misalix.net.imp.approval;

import android.content.Context;

import com.misalix.model.BaseModel;

import java.util.List;

/**
 * Function:线下支付数据的操作动作处理
 */
public interface OfflinePaymentOperateContract {
    interface OfflinePaymentOperatePresenter {
        void orderBatchCancel(List<String> orderCodeList);

        void orderBatchPayForOffline(List<String> orderCodeList);

        /**
         * Unlike the batch actions, this takes a single String even though the parameter is named
         * orderCodeList.
         */
        void orderPayForOffline(String orderCodeList);

        void orderBatchForwarding(List<String> orderCodeList);
    }

    interface OfflinePaymentOperateView {
        void onOrderBatchCancel(BaseModel data);

        void onOrderBatchPayForOffline(BaseModel data);

        void onOrderPayForOffline(BaseModel data);

        void onOrderBatchForwarding(BaseModel data);

        void fail(String msg);

        Context getContext();
    }
}
