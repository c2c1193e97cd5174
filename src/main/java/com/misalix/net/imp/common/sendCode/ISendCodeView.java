/*
 * Callbacks carry an action tag naming which request answered, plus the server's message and code
 * on success.
 */
package com.misalix.net.imp.common.sendCode;

import android.content.Context;

import com.misalix.model.SendeCodeModel;

/**
 * 统一发送验证码，验证码校验
 */
public interface ISendCodeView {


    void success(String message, int code, String action, SendeCodeModel model);

    void fail(String msg, String action);

    Context getContext();
}
