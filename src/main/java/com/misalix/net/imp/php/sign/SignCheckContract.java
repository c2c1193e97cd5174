/*
 * Declares the callbacks between a screen and its presenter that send an SMS code and check a
 * submitted code for a mobile number.
 */
package com.misalix.net.imp.php.sign;

import android.content.Context;

public interface SignCheckContract {

    interface IView {

        Context getContext();

        void successSend(int type);

        void failSend(String msg);

        void successVerify(String result);

    }

    interface IPresenter {

        void sendCode(String mobile, int type);

        void verifyCode(String vcode, String mobile, String type);

    }

}
