/*
 * Defines the view callbacks and three cancel-approval requests; all three requests report their
 * outcome through the same onCancelOperate callback, which carries a code string.
 */
package com.misalix.net.imp.php.approve;

import android.content.Context;

public interface PhpCancelOperateContract {
    interface CancelOperateView {
        Context getContext();

        void fail(String error);

        void onCancelOperate(String code);
    }

    interface CancelOperatePresenter {
        void phpCancelOperate(String auditStatus, String applyId);

        void cancelApproveAgree(Long id);

        void cancelApproveReject(Long id);
    }
}
