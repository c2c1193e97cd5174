/*
 * Callbacks a delete-address screen gives DeletePresenter for results and Context.
 */
package com.misalix.net.imp.address.delete;

import android.content.Context;

public interface IDeleteView {

    void success(String msg);

    void failDelete(String msg);

    Context getContext();
}
