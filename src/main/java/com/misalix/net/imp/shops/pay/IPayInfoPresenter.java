/*
 * Payment operations that PayInfoPresenter implements. Each comes in a main-API form that takes
 * model objects and a php-prefixed form that takes plain values for the PHP gateway, and results
 * come back through IPayInfoView.
 */
package com.misalix.net.imp.shops.pay;

import com.misalix.model.VerifyPasswordModel;
import com.misalix.model.req.PayOrderReqModel;

public interface IPayInfoPresenter {

    /**
     * 获取支付方式列表
     */
    void getPayMethodList(String orderId);

    /**
     * 支付方式列表
     */
    void phpPayMethodList(String orderNo, int type);

    /**
     * 支付密码验证
     */
    void verifyPayPassword(VerifyPasswordModel model);

    /**
     * 验证支付密码
     */
    void phpVerifyPayPassword(String payPassword);

    /**
     * 订单支付
     */
    void payOrder(PayOrderReqModel orderRequest);

    /**
     * 订单支付
     */
    void phpPayOrder(int purpose, String ltId, String raId, String sgp);

}
