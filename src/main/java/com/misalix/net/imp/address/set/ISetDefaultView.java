/*
 * Callbacks SetDefaultPresenter uses to report the default-address update.
 */
package com.misalix.net.imp.address.set;

import android.content.Context;

public interface ISetDefaultView {

    void successSet(String msg);

    void failSet(String msg);

    Context getContext();
}
