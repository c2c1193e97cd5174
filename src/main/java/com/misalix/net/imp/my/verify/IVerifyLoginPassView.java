package com.misalix.net.imp.my.verify;

import android.content.Context;

/**
 * describe：验证登录密码 ui层
 */

public interface IVerifyLoginPassView {

    Context getContext();

    /**
     * description:验证密码成功
     * @param code 标识
     */
    void successVerify(int code);

    /**
     * description:验证密码失败
     * @param msg 错误提示
     */
    void failVerify(String msg);
}
