/*
 * Declares a paged request for bill records, and the view callbacks that receive either a page's
 * status and info section or an error message.
 */
package com.misalix.net.imp.php.wallet;

import android.content.Context;

import com.misalix.model.php.PhpBillRecordRespModel;

public interface PhpBillRecordContract {
    interface PhpBillRecordPresenter {
        void PhpBillRecordPage(int type, int page, int pageSize);
    }

    interface PhpBillRecordView {
        void fail(String msg);

        Context getContext();

        void onPhpBillRecordPage(String status, PhpBillRecordRespModel.InfoBeanX infoBeanX);
    }
}
