/*
 * Pairs the order payment view with a presenter offering two requests: saving voucher URLs for an
 * order and upgrading an order. Each success callback receives the raw BaseModel.
 */
package com.misalix.net.imp.pay;

import android.content.Context;

import com.misalix.model.BaseModel;
import com.misalix.model.req.UpgradeOrderReqModel;

import java.util.List;

public interface ActivityOrderPayContract {

    interface ActivityOrderPayView {
        void onActivityOrderSaveVoucher(BaseModel model);
        void onUpgradeOrder(BaseModel model);
        void fail(String error);
        Context getContext();
    }

    interface ActivityOrderPayPresenter {
        void activityOrderSaveVoucher(Long orderId, List<String> urls);
        void upgradeOrder(UpgradeOrderReqModel reqModel);
    }

}
