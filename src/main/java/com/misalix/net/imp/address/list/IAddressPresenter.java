/*
 * Contract AddressPresenter implements for requesting the address list.
 */
package com.misalix.net.imp.address.list;

public interface IAddressPresenter {

    /**
     * 获取地址数据
     */
    void getAddressData();
}
