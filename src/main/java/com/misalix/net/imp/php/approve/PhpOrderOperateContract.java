/*
 * Declares the view callbacks and the two order requests, one confirming an order by id and one
 * confirming a delivery. Each is reported through its own success callback or through the shared
 * fail.
 */
package com.misalix.net.imp.php.approve;

import android.content.Context;

import com.misalix.model.php.PhpOrderConfirmRespModel;

public interface PhpOrderOperateContract {
    interface PhpOrderOperateView {
        Context getContext();

        void fail(String error);

        void onPhpOrderConfirmed(String status, PhpOrderConfirmRespModel model);

        void onPhpConfirmDelivery(String status);
    }

    interface PhpOrderOperatePresenter {
        void phpOrderConfirmed(String oId);

        void phpConfirmDelivery(String type, String data);
    }
}
