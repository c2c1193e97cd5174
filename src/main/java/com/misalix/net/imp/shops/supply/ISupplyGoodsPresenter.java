/*
 * Contract for requesting one page of supply goods, filtered by name.
 */
package com.misalix.net.imp.shops.supply;

public interface ISupplyGoodsPresenter {

    void getSupplyList(Integer supplyid, int pageNo, String name);
}
