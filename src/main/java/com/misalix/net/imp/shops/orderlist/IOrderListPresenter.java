/*
 * Presenter contract for the shop order list: list and cancel orders, with separate entry points
 * for the e-commerce back end.
 */
package com.misalix.net.imp.shops.orderlist;

import com.misalix.model.req.OrderListReqModel;

public interface IOrderListPresenter {
    //订单列表
    void getOrderList(OrderListReqModel model, int screenOrder);

    //电商订单列表
    void getPhpOrderList(final OrderListReqModel model, final int screenOrder);

    //订单取消
    void cancelOrder(String orderNo, int position);

    //电商订单取消
    void phpCancelOrder(String orderNo, String orderType, String flag, int position);

}
