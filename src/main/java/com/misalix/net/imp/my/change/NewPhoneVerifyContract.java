/*
 * Declares the view callbacks and presenter requests for verifying a new phone: validating an SMS
 * captcha and pre-checking the number.
 */
package com.misalix.net.imp.my.change;

import android.content.Context;

import com.misalix.model.resp.PreCheckRespModel;

public interface NewPhoneVerifyContract {
    interface IView {
        Context getContext();

        void successValidate();

        void successCheck(PreCheckRespModel model);

        void fail(String msg);
    }

    interface IPresenter {
        void validateCode(String captcha, String mobile);

        void preCheck(String mobile, String captcha);
    }
}
