/*
 * Receives the order presenter's results on the main thread and supplies the Context it uses for
 * preferences and subscribers.
 */
package com.misalix.net.imp.shops.addorder;

import android.content.Context;

import com.misalix.model.resp.SubmitOrderRespModel;

public interface IAddOrderView {
    Context getContext();
    void success(int code, String token);
    void successAdd(int code, String msg, SubmitOrderRespModel respModel);
    void failAdd(String error);
    void failToken(String error);
}
