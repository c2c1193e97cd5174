/*
 * View contract that provides a Context and receives the password change result or an error.
 */
package com.misalix.net.imp.common.modifyPass;

import android.content.Context;

public interface IModifyPassWordView {

    Context getContext();

    // 修改密码状态
    void success(int code,String msg);

    void fail(String msg);

}
