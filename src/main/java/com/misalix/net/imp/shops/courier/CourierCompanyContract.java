/*
 * Contract for loading courier companies for an address: the presenter requests by address id, and
 * the view gets the list or a failure message.
 */
package com.misalix.net.imp.shops.courier;

import android.content.Context;

import com.misalix.model.resp.CourierCompanyRespModel;

import java.util.List;

/**
 * 快递
 */

public interface CourierCompanyContract {

    interface ICourierCompanyView {
        Context getContext();

        void successCourier(List<CourierCompanyRespModel> list);

        void failCourier(String message);
    }

    interface ICourierCompanyPresenter {

        /**
         * 请求快递公司列表
         */
        void getCourierCompanyList(Long mAddressId);
    }
}
