/*
 * Callbacks for an order-confirmation result or error, plus the presenter's context.
 */
package com.misalix.net.imp.shops.stock.makesure;

import android.content.Context;

public interface IMakeSureOrderView {

    void success(String s);

    void failMakeSure(String error);

    Context getContext();
}
