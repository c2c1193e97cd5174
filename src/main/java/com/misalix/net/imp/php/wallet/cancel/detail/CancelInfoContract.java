/*
 * Pairs a view that receives the cancellation detail, a cancel confirmation or an error with a
 * presenter that loads the detail and cancels by id.
 */
package com.misalix.net.imp.php.wallet.cancel.detail;

import android.content.Context;

import com.misalix.model.php.PhpCancelDetailModel;

public interface CancelInfoContract {
    interface IView{
        void successDetail(PhpCancelDetailModel result);

        void successCancel();

        void fail(String error);

        Context getContext();
    }

    interface IPresenter{
        void cancelDetail();

        void cancel(long id);
    }
}
