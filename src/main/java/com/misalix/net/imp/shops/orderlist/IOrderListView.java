/*
 * View contract for order results: a list with its code, a failure text, a cancel code with the
 * row position, and a Context.
 */
package com.misalix.net.imp.shops.orderlist;

import android.content.Context;

import com.misalix.model.resp.OrderListRespModel;

import java.util.List;

public interface IOrderListView {
    void success(int code, List<OrderListRespModel.ListBean> list);

    void fail(String e);

    void successCancel(int code, int position);

    Context getContext();
}
