package com.misalix.net.imp.my.wallet.bind;

import android.content.Context;

import com.misalix.model.req.BindCardApplyRespModel;
import com.misalix.model.req.BindCardCheckRespModel;
import com.misalix.model.resp.WithdrawInfoRespModel;

/**
 * Ties the card binding flow together. The presenter sends the verification code check, submits
 * the binding and loads the withdrawal page info. The view has one success callback per request
 * plus one shared fail callback.
 */
public interface BindContract {

    public interface IPresenter {
        /**
         * 绑定银行卡验证码
         * @param bean 数据
         */
        void bindCardCheck(BindCardCheckRespModel bean);

        /**
         * 提交绑定银行卡
         * @param bean 数据
         */
        void bindCardApply(BindCardApplyRespModel bean);

        /**
         * 获取提现页面信息
         */
        void withdrawInfo();
    }

    public interface IView {
        Context getContext();
        /**
         * Receives the server's code and message as returned.
         */
        void successCheck(int code, String message);
        void successApply(int code, String message);
        void successInfo(int code, WithdrawInfoRespModel data);
        void fail(String msg);
    }

}
