/*
 * Declares two recharge requests: one built from a WalletRechargeReqModel, and a confirmation
 * built from pic, price and type. Each has its own view callbacks, and only the first has its own
 * failure callback.
 */
package com.misalix.net.imp.php.wallet;

import android.content.Context;

import com.misalix.model.php.PhpWalletRechargeRespModel;
import com.misalix.model.req.WalletRechargeReqModel;

public interface PhpWalletRechargeContract {
    interface PhpWalletRechargePresenter {
        void PhpNewWalletRecharge(WalletRechargeReqModel model);

        void phpConfirmWalletRecharge(String pic, String price, String type);
    }


    interface PhpWalletRechargeView {
        Context getContext();

        void onNewPhpWalletRecharge(PhpWalletRechargeRespModel model);

        void onNewPhpWalletRechargeFail(String message);

        void fail(String msg);

        void onPhpConfirmWalletRecharge(PhpWalletRechargeRespModel model);
    }
}
