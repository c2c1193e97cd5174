/*
 * Pairs a view that receives the check result or an error text with a presenter that sends a code
 * and phone number.
 */
package com.misalix.net.imp.php.wallet.cancel.check;

import android.content.Context;

import com.misalix.model.resp.CancelCheckRespModel;

public interface CancelCheckContract {
    interface IView{

        Context getContext();

        void successCheck(CancelCheckRespModel result);

        void failCheck(String error);
    }

    interface IPresenter{
        void cancelCheck(String code,String phone);
    }
}
