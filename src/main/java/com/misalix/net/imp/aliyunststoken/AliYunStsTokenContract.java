/*
 * Links a view that supplies a Context and takes either an STS token model or a failure message
 * with a presenter that requests the token from a given string.
 */
package com.misalix.net.imp.aliyunststoken;

import android.content.Context;

import com.misalix.model.resp.AliYunStsTokenRespModel;

public interface AliYunStsTokenContract {

    interface AliYunStsTokenView {
        Context getContext();
        void onGetAliYunStsToken(AliYunStsTokenRespModel data);
        void fail(String message);
    }

    interface AliYunStsTokenPresenter {
        void getAliYunStsToken(String stsToken);
    }
}
