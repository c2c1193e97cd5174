/*
 * Contract pairing the confirm-or-remind view with its presenter, whose single call reports back
 * through onConfirmRemind or fail.
 */
package com.misalix.net.imp.approval.confirmremind;

import android.content.Context;

import com.misalix.model.resp.ConfirmRemindRespModel;

public interface ConfirmRemindContract {

    interface IView{
        Context getContext();
        void onConfirmRemind(ConfirmRemindRespModel model);//确认或提醒方法
        void fail(String errorMsg);
    }

    interface IPresenter{
        void confirmRemind();//确认或提醒方法
    }
}
