/*
 * Defines a paged cancellation-approval list with two sources, the main API and a PHP gateway,
 * both reporting to the same onCancelApprovePage callback or to fail.
 */
package com.misalix.net.imp.approval;

import android.content.Context;

import com.misalix.model.resp.cancellation.CancelApproveRespModel;

public interface CancelApproveContract {
    interface CancelApproveView {
        Context getContext();
        void onCancelApprovePage(CancelApproveRespModel data);
        void fail(String message);
    }

    interface CancelApprovePresenter {
        void cancelApprovePage(int status, int pageIndex, int pageSize);
        void phpCancelApprovePage(int status, int pageIndex, int pageSize);
    }
}
