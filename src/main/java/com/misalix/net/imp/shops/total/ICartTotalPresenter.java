/*
 * Cart-count requests: a default starting call and a typed PHP call carrying earlier ids.
 */
package com.misalix.net.imp.shops.total;

import java.util.List;

public interface ICartTotalPresenter {
    /**
     * 获取购物车总数
     * */
    void getCartTotal();
    /**
     * 获取购物车总数    php 接口
     * */
    void phpCartTotal(String type,List<Long> comList );
}
