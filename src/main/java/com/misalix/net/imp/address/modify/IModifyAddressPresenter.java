/*
 * Contract for saving an address, recognising an address from free text, and checking whether
 * recognition is allowed.
 */
package com.misalix.net.imp.address.modify;

import com.misalix.model.AddressSaveModel;

public interface IModifyAddressPresenter {

    /**
     * 添加收货地址
     *
     * @param modelSave
     */
    void saveAddress(AddressSaveModel modelSave);


    /**
     * 智能识别地址
     *
     * @param message uni_text
     */
    void smartAddressRecognition(String message, boolean needDelay);

    /**
     * 判断用户是否可以智能识别地址
     */
    void canSmartAddressRecognition();

}
