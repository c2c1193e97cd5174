/*
 * Callbacks for the user-profile load: success with a code and data, or a failure message.
 */
package com.misalix.net.imp.my.user;

import android.content.Context;

import com.misalix.model.NewUserInfoModel;

public interface IUserInfoView {
    void success(int code, NewUserInfoModel data);

    void failUser(String msg);

    Context getContext();
}
