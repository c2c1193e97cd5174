/*
 * Pairs a screen with a presenter for a two-step special-offer payment. The presenter creates a
 * pay order and later confirms that payment finished. The screen receives each result, or an error
 * message.
 */
package com.misalix.net.imp.specialoffer;

import android.content.Context;

import com.misalix.model.req.CreatePayOrderReqModel;
import com.misalix.model.req.PayFinishConfirmReqModel;
import com.misalix.model.resp.pay.CreatePayOrderRespModel;
import com.misalix.model.resp.pay.PayFinishConfirmRespModel;

public interface SpecialOfferPayContract {

    interface SpecialOfferPayView {

        Context getContext();

        void onCreatePayOrder(CreatePayOrderRespModel model);

        void onPayFinishConfirm(PayFinishConfirmRespModel model);

        void fail(String errorMsg);

    }

    interface SpecialOfferPayPresenter {

        void createPayOrder(CreatePayOrderReqModel rm);

        void payFinishConfirm(PayFinishConfirmReqModel rm);

    }

}
