/*
 * Requests the region list beneath a parent code, tagged with a request type.
 */
package com.misalix.net.imp.common.province;

public interface IProvincePresenter {

    void getProvinceData(String parentCode, int requestType);
}
