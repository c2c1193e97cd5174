/*
 * View contract that supplies a Context and receives either the converted country list or an error
 * message.
 */
package com.misalix.net.imp.common.coutry;

import android.content.Context;

import com.misalix.model.SelectCountryModel;

import java.util.List;

public interface ISelectCountryView {

    Context getContext();

    void success(List<SelectCountryModel> countryModelList, boolean isRefresh);

    void fail(String msg);
}
