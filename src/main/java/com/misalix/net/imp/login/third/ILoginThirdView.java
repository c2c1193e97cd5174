/*
 * Callbacks for third-party login: the server code, message and response data, a failure message,
 * and the Context the presenter needs.
 */
package com.misalix.net.imp.login.third;

import android.content.Context;

import com.misalix.model.resp.LoginThirdRespModel;

public interface ILoginThirdView {

    void success(int code, String message, LoginThirdRespModel respModel);

    void failThird(String message);

    Context getContext();
}
