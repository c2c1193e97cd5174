/*
 * Pairs a view that receives the cancellation outcome and supplies a context with a presenter that
 * submits the form fields.
 */
package com.misalix.net.imp.php.wallet.cancel;

import android.content.Context;

public interface CancelContract {
    interface IView {
        void successCancel();

        void failCancel(String error);

        Context getContext();
    }

    interface IPresenter {
        void cancelAccount(String remark,String mobile,String code,String idCard,int type);
    }
}
