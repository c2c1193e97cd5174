/*
 * Contract for wallet notices: the presenter asks for a notice count and a recharge notice check,
 * and the view receives the count model, the raw response envelope, or a failure text.
 */
package com.misalix.net.imp.message;

import android.content.Context;

import com.misalix.model.BaseModel;
import com.misalix.model.resp.message.WalletNoticeCountRespModel;

public interface WalletNoticeContract {
    interface WalletNoticePresenter {

        void getWalletNoticeCount();

        void rechargeNoticeCheck();

    }

    interface WalletNoticeView {
        Context getContext();

        void fail(String msg);

        void onGetWalletNoticeCount(WalletNoticeCountRespModel countRespModel);

        void onRechargeNoticeCheck(BaseModel respModel);
    }

}
