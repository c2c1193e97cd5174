/*
 * Declares the callbacks a screen implements to receive the approval list, and the single request
 * its presenter accepts to fetch it.
 */
package com.misalix.net.imp.php.approve;

import android.content.Context;

import com.misalix.model.php.PhpApproveListRespModel;

public interface ApproveListContract {
    interface ApproveListView {
        Context getContext();

        void fail(String error);

        void onPhpApproveList(String status, PhpApproveListRespModel model);
    }

    interface ApproveListPresenter {
        void phpApproveList(String mId);
    }
}
