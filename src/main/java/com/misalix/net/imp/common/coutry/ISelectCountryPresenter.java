/*
 * Presenter contract for requesting the list of countries, with or without a key.
 */
package com.misalix.net.imp.common.coutry;

public interface ISelectCountryPresenter {

    void getCountryData(String key);

    void getCountryData();

}
