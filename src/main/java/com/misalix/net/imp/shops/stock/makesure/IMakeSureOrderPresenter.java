/*
 * Contract for confirming one order given its order number string.
 */
package com.misalix.net.imp.shops.stock.makesure;

public interface IMakeSureOrderPresenter {

    void makeSureOrder(String orderNo);

}
