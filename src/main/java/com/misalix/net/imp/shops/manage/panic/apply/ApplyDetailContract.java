/*
 * Declares the calls for loading an application's detail and applying for a receipt, with separate
 * success and failure callbacks for each request.
 */
package com.misalix.net.imp.shops.manage.panic.apply;

import android.content.Context;

import com.misalix.model.resp.ApplyDetailModel;

public interface ApplyDetailContract {
    interface IPresenter {
        void getApplyDetail(long id);

        void applyReceipt(long id);

    }

    interface IView {
        void successDetail(ApplyDetailModel respModel);

        void successReceipt(int code);

        void fail(String msg);

        void failReceipt(String msg);

        Context getContext();

    }
}
