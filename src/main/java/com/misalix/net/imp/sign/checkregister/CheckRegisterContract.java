/*
 * Pairs the registration-check presenter, which sends a CheckRegisterReqModel, with the view that
 * gets the parsed model or an error text and supplies a Context.
 */
package com.misalix.net.imp.sign.checkregister;

import android.content.Context;

import com.misalix.model.req.CheckRegisterReqModel;
import com.misalix.model.resp.CheckRegisterModel;

public interface CheckRegisterContract {
    interface IPresenter {
        void checkRegister(CheckRegisterReqModel checkRegisterReqModel);
    }

    interface IView {
        void successCheck(CheckRegisterModel checkRegisterModel);
        void failCheck(String error);
        Context getContext();
    }
}
