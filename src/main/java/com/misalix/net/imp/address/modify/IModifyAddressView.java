/*
 * Callbacks for ModifyAddressPresenter. success is overloaded: it takes a code and message after a
 * save, or a boolean for recognition eligibility.
 */
package com.misalix.net.imp.address.modify;

import android.content.Context;

import com.misalix.model.resp.AddressRecogniseModel;

public interface IModifyAddressView {

    void success(int code, String msg);

    void failModify(String msg);

    void successRecognition(boolean needDelay, int code, String uniText, AddressRecogniseModel data);

    void failRecognition(String msg);

    Context getContext();

    void success(boolean canSmartRecognition);
}
