/*
 * Links the withdraw record screen's view callbacks to a presenter with one request that loads the
 * record list.
 */
package com.misalix.net.imp.my.wallet.record;

import android.content.Context;

import com.misalix.model.resp.WithdrawListRespModel;

/**
 * 钱包提现记录列表
 */

public interface WRecordContract {

    interface IView {
        void success(int type,WithdrawListRespModel model);
        void fail(String error);
        Context getContext();
    }

    interface IPresenter {
        void withdrawList();
    }

}
