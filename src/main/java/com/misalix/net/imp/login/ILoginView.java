/*
 * Callbacks for a login screen: the result code with token data, a failure message, and the
 * Context the presenter uses.
 */
package com.misalix.net.imp.login;

import android.content.Context;

import com.misalix.model.TokenModel;

public interface ILoginView {

    void success(int code, TokenModel tokenModel);

    void failLogin(String message);

    Context getContext();
}
