/*
 * Receives order price results or a failure message, and supplies the Context the presenter needs.
 */
package com.misalix.net.imp.shops.priceinfo;

import android.content.Context;

import com.misalix.model.resp.PriceInfoRespModel;

public interface IPriceInfoView {
    //成功获取订单价格信息
    void successInfo(PriceInfoRespModel respModel);
    //订单价格信息失败
    void failInfo(String msg);

    Context getContext();
}
