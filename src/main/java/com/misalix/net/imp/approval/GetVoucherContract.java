/*
 * Declares the voucher-claim flow: the presenter takes a fromId and requests a voucher, and the
 * view receives the voucher data or a failure message and supplies a Context.
 */
package com.misalix.net.imp.approval;

import android.content.Context;

import com.misalix.model.resp.GetVoucherRespModel;

/**
 * Function:领取代金券契约协议
 */
public interface GetVoucherContract {
    interface GetVoucherPresenter {
        /**
         * 领取代金券
         */
        void getVoucher(String fromId);
    }

    interface GetVoucherView {
        void onGetVoucher(GetVoucherRespModel data);

        void fail(String msg);

        Context getContext();
    }
}
