/*
 * Declares a lookup of one recharge record by its tprSn, and the view callbacks that receive the
 * parsed record or an error message.
 */
package com.misalix.net.imp.php.wallet;

import android.content.Context;

import com.misalix.model.php.PhpRechargeRecordRespModel;

public interface PhpRechargeRecordContract {

    interface PhpRechargeRecordPresenter{
        void phpRechargeRecord(String tprSn);
    }

    interface PhpRechargeRecordView{
        Context getContext();
        void onPhpRechargeRecord(PhpRechargeRecordRespModel model);
        void fail(String message);

    }
}
