/*
 * Declares the order actions a view can trigger: plain and PHP-backed order submission, fetching a
 * token, and submitting an upgrade purchase order.
 */
package com.misalix.net.imp.shops.addorder;

import com.misalix.model.req.SubmitOrderReqModel;
import com.misalix.model.req.UpgradePurOrderReqModel;

public interface IAddOrderPresenter {
    //提交订单
    void submitOrder(SubmitOrderReqModel reqModel);

    void phpSubmitOrder(final SubmitOrderReqModel reqModel);

    //提交升级采购订单，获取token
    void submitToken();

    //提交升级采购订单
    void upgradeOrder(UpgradePurOrderReqModel model);
}
