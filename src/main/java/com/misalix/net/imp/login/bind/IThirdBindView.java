/*
 * Callbacks for binding a third-party account: the server code, message and response data, a
 * failure message, and the Context.
 */
package com.misalix.net.imp.login.bind;

import android.content.Context;

import com.misalix.model.resp.ThirdBindRespModel;

public interface IThirdBindView {

    void successBind(int code, String message, ThirdBindRespModel respModel);

    void failBind(String message);

    Context getContext();
}
