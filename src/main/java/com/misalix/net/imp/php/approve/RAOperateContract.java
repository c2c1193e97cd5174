/*
 * Declares the callbacks and two requests for handling a recharge approval: a status change on the
 * PHP endpoint with an optional picture, and a platform recharge on the main API, each with its
 * own success callback.
 */
package com.misalix.net.imp.php.approve;

import android.content.Context;

import com.misalix.model.BaseModel;
import com.misalix.model.php.PhpRechargeRejectRespModel;

public interface RAOperateContract {
    interface RechargeApproveOperateView {
        Context getContext();

        void fail(String error);

        void onPhpRechargeReject(String status, PhpRechargeRejectRespModel model);

        void onAddPlatformRecharge(BaseModel model);
    }

    interface RechargeOperatePresenter {
        void phpRechargeReject(String status, String sn, String img);

        void addPlatformRecharge(Long id, String typeValue);
    }

}
