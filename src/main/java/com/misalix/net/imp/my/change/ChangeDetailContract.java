/*
 * Defines the view callbacks and the single presenter request for loading change-mobile details
 * from a mobile number and a captcha.
 */
package com.misalix.net.imp.my.change;

import android.content.Context;

import com.misalix.model.resp.ChangeMobileDetailModel;

public interface ChangeDetailContract {
    interface IView {
        Context getContext();

        void successDetail(ChangeMobileDetailModel model);

        void fail(String msg);
    }

    interface IPresenter {
        void changeMobileDetail(String mobile, String captcha);
    }
}
