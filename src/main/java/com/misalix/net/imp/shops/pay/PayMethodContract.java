/*
 * Contract for loading an order's payment methods: the view receives the response code with the
 * raw list, or a failure message.
 */
package com.misalix.net.imp.shops.pay;

import android.content.Context;

import com.misalix.model.resp.NewPayMethodRespModel;

import java.util.List;

public interface PayMethodContract {

    interface IPresenter {
        void getPayMethodList(String orderId);
    }

    interface IView {

        Context getContext();

        void successPM(int code, List<NewPayMethodRespModel> payMethodList);

        void failPM(String msg);
    }
}
