package com.misalix.net.imp.address.delete;

/**
 * Removes a saved address. The id is passed to the service unchanged.
 */
public interface IDeletePresenter {

    /**
     * 删除地址
     *
     * @param addressId 地址id
     */
    void deleteAddress(Integer addressId);
}
