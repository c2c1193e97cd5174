/*
 * Callbacks a screen implements to receive PerfectInfoPresenter's results and failures; getContext
 * supplies the Context that requests use to read the stored user id and to build their
 * subscribers.
 */
package com.misalix.net.imp.sign.perfectInfo;

import android.content.Context;

import com.misalix.model.php.PhpBusinessDetailRespModel;
import com.misalix.model.resp.BusinessDetailRespModel;

public interface IPerfectInfoView {
    void success(int status, String msg);

    void fail(String msg, int type);

    void onBusinessDetail(BusinessDetailRespModel respModel);

    void onPhpBusinessDetail(PhpBusinessDetailRespModel respModel);

    void onCancelUpgradeSuccess(String msg);

    Context getContext();
}
