/*
 * Declares separate success callbacks for the three withdraw steps (info, apply and check), one
 * shared fail and a Context source, plus the three matching presenter requests.
 */
package com.misalix.net.imp.my.wallet.withdraw;

import android.content.Context;

import com.misalix.model.req.WithdrawApplyReqModel;
import com.misalix.model.req.WithdrawCheckReqModel;
import com.misalix.model.resp.WithdrawApplyRespModel;
import com.misalix.model.resp.WithdrawInfoRespModel;

/**
 * 钱包提现信息,申请,检验
 */

public interface WithdrawInfoContract {

    interface IView {
        void successInfo(int type, WithdrawInfoRespModel model);
        void successApply(int type,WithdrawApplyRespModel model);
        /**
         * Check results reuse the apply response model.
         */
        void successCheck(int type,WithdrawApplyRespModel model);
        void fail(String error);
        Context getContext();
    }

    interface IPresenter {
        void withdrawInfo();
        void withdrawApply(WithdrawApplyReqModel reqModel);
        void withdrawCheck(WithdrawCheckReqModel reqModel);
    }

}
