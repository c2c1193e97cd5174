/*
 * Callbacks a supply-order screen implements: one success overload per request, a shared failure,
 * and the Context subscribers use.
 */
package com.misalix.net.imp.shops.supply.submit;

import android.content.Context;

import com.misalix.model.resp.ComSupplyRespModel;

import java.util.List;

public interface ISupplySubmitView {
    /**
     * 获取数据
     * */
    void success(int status ,String orderNumber,String message);
    void success(int status , List<ComSupplyRespModel.ListBeanX.ListBean> list, String message);
    void fail(String error);
    Context getContext();
}
