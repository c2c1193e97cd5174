/*
 * Callbacks AddressPresenter uses: the list with its response code, a failure message, and
 * Context.
 */
package com.misalix.net.imp.address.list;

import android.content.Context;

import com.misalix.model.AddressModel;

import java.util.List;

public interface IAddressView {

    void success(int code, List<AddressModel> data);

    void failList(String msg);

    Context getContext();
}
