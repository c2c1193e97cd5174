/*
 * View contract for logout: a Context plus result and error callbacks.
 */
package com.misalix.net.imp.common.loginOut;

import android.content.Context;

public interface ILoginOutView {

    Context getContext();

    void success(int code);

    void fail(String msg);

}
