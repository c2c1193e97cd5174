/*
 * Contract for revoking or invalidating one recharge record by its Long id; each outcome has its
 * own view callback carrying the raw BaseModel, plus fail for errors.
 */
package com.misalix.net.imp.approval;

import android.content.Context;

import com.misalix.model.BaseModel;

public interface PlatformRechargeOperateContract {
    interface RechargeOperatePresenter {

        void platformRechargeRevoke(Long recordId);

        void platformRechargeInvalid(Long recordId);
    }

    interface RechargeOperateView {
        public Context getContext();

        public void onPlatformRechargeRevoke(BaseModel baseModel);

        public void onPlatformRechargeInvalid(BaseModel baseModel);

        public void fail(String error);
    }
}
