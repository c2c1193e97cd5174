/*
 * Contract for loading recharge orders by page, status and type; the view supplies a Context and
 * receives the wrapped order model or an error string.
 */
package com.misalix.net.imp.approval;

import android.content.Context;

import com.misalix.model.BaseModel;
import com.misalix.model.resp.platform.PlatformRechargeOrderRespModel;

public interface PlatformRechargeContract {
    interface PlatformRechargePresenter {
        public void platformRechargeOrder(int page, int status, int type);
    }

    interface PlatformRechargeView {
        public Context getContext();

        public void onPlatformRechargeOrder(BaseModel<PlatformRechargeOrderRespModel> recharge);

        public void fail(String error);
    }
}
