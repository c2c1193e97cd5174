/*
 * Receives region lists or error text, each paired with the caller's request type so responses can
 * be told apart.
 */
package com.misalix.net.imp.common.province;

import android.content.Context;

import com.misalix.model.SelectAddressModel;

import java.util.List;

public interface IProvinceView {

    void success(List<SelectAddressModel> data, int requestType);

    void fail(String msg, int requestType);

    Context getContext();
}
