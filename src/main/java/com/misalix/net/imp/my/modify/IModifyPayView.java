/*
 * Callbacks a pay-password view implements, plus its context.
 */
package com.misalix.net.imp.my.modify;

import android.content.Context;

public interface IModifyPayView {

    void successPay(int code, String msg);

    void fail(String msg);

    Context getContext();
}
