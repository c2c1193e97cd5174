/*
 * Pairs view callbacks with presenter requests for wallet withdrawal: the presenter fetches
 * withdraw data and member account details and reports each outcome back through the view.
 */
package com.misalix.net.imp.my.wallet.money;

import android.content.Context;

import com.misalix.model.php.PhpWalletAccountRespModel;
import com.misalix.model.resp.WalletWithdrawMoneyModel;

/**
 * 钱包提现
 */

public interface WithdrawMoneyContract {

    interface IView {
        void success(int type,WalletWithdrawMoneyModel model);
        void fail(String error);
        Context getContext();
        void onGetMemberAccount(String status, PhpWalletAccountRespModel respModel);
    }

    interface IPresenter {
        void withdrawMoney();
        void getMemberAccount(String type);
    }

}
