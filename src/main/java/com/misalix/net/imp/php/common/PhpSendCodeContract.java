/*
 * Pairs a presenter that sends and checks SMS codes with a view that receives results and failures
 * and supplies the Context.
 */
package com.misalix.net.imp.php.common;

import android.content.Context;

public interface PhpSendCodeContract {
    interface IPresenter {

        void sendCode(String mobile, int scene);
        void verifyCode(String smsCode, String mobileNum);

    }

    interface IView {
        void successSend(int code);
        void successVerify(String code, String message);
        void fail(String error);

        Context getContext();
    }
}
