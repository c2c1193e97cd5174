/*
 * Pairs a presenter for one panic-buy record, covering detail, cancellation, address, apply
 * submission and address update, with a view that has separate failure callbacks for address,
 * submit and update.
 */
package com.misalix.net.imp.shops.manage.panic.detail;

import android.content.Context;

import com.misalix.model.req.ApplySubmitModel;
import com.misalix.model.resp.PanicBuyingAddressModel;
import com.misalix.model.resp.PanicBuyingDetailModel;

public interface PanicDetailContract {

    interface IPresenter{
        void getPanicBuyDetail(long id);
        void cancelPanicBuy(long panicBuyId);
        void getPanicBuyAddr(long panicBuyId);
        void submitApply(ApplySubmitModel applySubmitModel);
        void updatePanicBuyAddr(PanicBuyingAddressModel model);
    }

    interface IView{
        Context getContext();
        void fail(String msg);
        void successDetail(PanicBuyingDetailModel msg);
        void successCancel();
        void failAddr(String msg);
        void successAddr(PanicBuyingAddressModel msg);
        void successSubmit();
        void failSubmit(String msg);
        /**
         * Receives the response code with the message so the view can branch on it; a thrown error
         * arrives with code 0.
         */
        void failUpdate(int code, String msg);
        void successUpdate();
    }
}
