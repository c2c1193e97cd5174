/*
 * Requests order price information, either from a request model or from ltId and sgp values.
 */
package com.misalix.net.imp.shops.priceinfo;

import com.misalix.model.req.OrderPriceInfoReqModel;

public interface IPriceInfoPresenter {
    //获取订单价格信息
    void getOrderPriceInfo(OrderPriceInfoReqModel priceInfoReqModel);

    void getPhpOrderPriceInfo(String ltId,String sgp);
}
