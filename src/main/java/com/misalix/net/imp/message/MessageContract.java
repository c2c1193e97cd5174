/*
 * Pairs the presenter and view sides of the message screen. The presenter issues the count, list
 * and notification requests, and the view receives each result or a failure text through these
 * callbacks.
 */
package com.misalix.net.imp.message;

import android.content.Context;

import com.misalix.model.resp.message.MessageNumberRespModel;
import com.misalix.model.resp.message.MessageRespModel;

import java.util.List;

public interface MessageContract {
    interface MessagePresenter {

        void getMessageNum();

        void getMessageList();

        void getMessageNotification(String code);
    }

    interface MessageView {
        Context getContext();

        void fail(String msg);

        void onGetMessageNum(MessageNumberRespModel respModel);

        void onGetMessageList(List<MessageRespModel> list);
        void onGetMessageNotification(MessageNumberRespModel.LastNotificationBean bean);
    }

}
