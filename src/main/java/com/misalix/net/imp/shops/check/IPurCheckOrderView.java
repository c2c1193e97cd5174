/*
 * View callbacks for the purchase-order check; successCheck echoes back the totalNum given to the
 * request.
 */
package com.misalix.net.imp.shops.check;

import android.content.Context;

import com.misalix.model.resp.CheckPurchaseOrderRespModel;

public interface IPurCheckOrderView {

    Context getContext();

    void successCheck(int totalNum,int code, CheckPurchaseOrderRespModel respModel);

    void failCheck(String msg);
}
