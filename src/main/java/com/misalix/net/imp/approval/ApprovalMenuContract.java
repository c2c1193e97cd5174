/*
 * Links a view that takes the whole approval-menu response, code included, or a failure message
 * with a presenter that loads the menu for a user id.
 */
package com.misalix.net.imp.approval;

import android.content.Context;

import com.misalix.model.BaseModel;
import com.misalix.model.resp.upgrade.ApprovalMenuRespModel;

import java.util.List;

public interface ApprovalMenuContract {

    interface ApprovalMenuView {
        Context getContext();
        void onGetApproveMenu(BaseModel<List<ApprovalMenuRespModel>> data);
        void fail(String message);
    }

    interface ApprovalMenuPresenter {
        void getApproveMenu(Long userId);
    }
}
