/*
 * Callbacks for unbinding: the server code, a failure message, and the Context.
 */
package com.misalix.net.imp.login.unbind;

import android.content.Context;

public interface IThirdUnBindView {

    void successUnBind(int code);

    void failUnBind(String message);

    Context getContext();
}
