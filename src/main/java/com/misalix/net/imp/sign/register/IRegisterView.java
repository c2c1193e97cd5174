/*
 * Callbacks for the registration outcome, plus the Context used for device id and stored
 * preferences.
 */
package com.misalix.net.imp.sign.register;

import android.content.Context;

public interface IRegisterView {
    void successRegister();

    void failRegister(String msg);

    Context getContext();
}
