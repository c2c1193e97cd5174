/*
 * Declares the callbacks between a screen and its presenter for sending an SMS code, checking
 * whether a mobile is registered, and resetting a password.
 */
package com.misalix.net.imp.php.sign;

import android.content.Context;

public interface PhpForgetPWContract {

    interface IView {

        Context getContext();

        void successSend();

        void fail(String msg);

        void successVerify(boolean isRegistered);

        void successReset();

    }

    interface IPresenter {

        void sendCode(String mobile, int type);

        void verifyMobile(String mobile);

        void resetMobile(String userPwd, String smsCode, String mobile);

    }

}
