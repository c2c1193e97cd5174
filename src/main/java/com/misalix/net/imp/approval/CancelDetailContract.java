/*
 * Declares a cancellation-approval detail view and a presenter with two loaders for one
 * application id, one on the main API and one on a PHP gateway.
 */
package com.misalix.net.imp.approval;

import android.content.Context;

import com.misalix.model.resp.cancellation.CancelApproveDetailRespModel;

import java.util.List;

public interface CancelDetailContract {

    interface CancelDetailView {
        Context getContext();
        void onCancelApproveDetail(CancelApproveDetailRespModel data);
        void fail(String message);
    }

    interface CancelDetailPresenter {
        void cancelApproveDetail(Long applyId);
        void phpCancelApproveDetail(List<String> pictures, Long applyId);
    }
}
