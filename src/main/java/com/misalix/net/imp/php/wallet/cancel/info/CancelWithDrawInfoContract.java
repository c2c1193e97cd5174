/*
 * Pairs a view that receives withdrawal information or an error text with a presenter that
 * requests that information.
 */
package com.misalix.net.imp.php.wallet.cancel.info;

import android.content.Context;

import com.misalix.model.resp.WithdrawInfoRespModel;

public interface CancelWithDrawInfoContract {
    interface IView{
        void successInfo(WithdrawInfoRespModel result);

        void failInfo(String error);

        Context getContext();
    }

    interface IPresenter{
        void withdrawInfoByTenant();
    }
}
