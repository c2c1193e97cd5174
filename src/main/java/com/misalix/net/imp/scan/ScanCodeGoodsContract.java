/*
 * Pairs a single scan lookup, taking a scanned code and an order type, with a view callback that
 * receives the wrapped scan details, plus Context and fail hooks.
 */
package com.misalix.net.imp.scan;

import android.content.Context;

import com.misalix.model.BaseModel;
import com.misalix.model.resp.scan.SendTrailScanCodeRespModel;

public interface ScanCodeGoodsContract {
    interface ScanCodeGoodsPresenter {
        /**
         * 商品扫码查看明细
         */
        void sendTrailScanCode(String code, Integer orderType);
    }

    interface ScanCodeGoodsView {
        Context getContext();
        void fail(String msg);
        /**
         *扫描商品明细
         * @param resp
         */
        void onSendTrailScanCode(BaseModel<SendTrailScanCodeRespModel> resp);
    }
}
