/*
 * Contract for splitting free text into name, phone and address: the presenter sends signed
 * lookups, and the view gets the original text with the combined result.
 */
package com.misalix.net.imp.my.ali;

import android.content.Context;

import com.misalix.model.resp.AliAddrBackDataModel;

import java.util.Map;

public interface AliAddrInfoContract {

    interface IView {

        Context getContext();

        /**
         * 结果返回
         */
        void resultInfo(String text, AliAddrBackDataModel model);
    }

    interface IPresenter {

        void getAliAddrInfo(Map<String, String> map, String action, String text, String timestamp, String signatureNonce);
    }
}
