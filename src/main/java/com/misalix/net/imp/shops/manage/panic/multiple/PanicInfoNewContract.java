/*
 * Declares the contract for the panic buy detail screen. The presenter loads an application's
 * details, submits a multiple-address application, or cancels one. The view gets a callback for
 * each outcome and a shared fail callback.
 */
package com.misalix.net.imp.shops.manage.panic.multiple;

import android.content.Context;

import com.misalix.model.req.ApplySubmitMultipleModel;
import com.misalix.model.resp.PanicBuyingDetailModel;

/**
 * 描述: 抢好货活动信息(新版)
 */
public interface PanicInfoNewContract {
    interface IPresenter {
        /**
         * 抢好货详情
         */
        void getPanicBuyInfo(long applyId);

        /**
         * 提交申请
         */
        void submitApplyMultiple(ApplySubmitMultipleModel multipleModel);

        /**
         * 取消申请
         */
        void cancelPanicBuy(long applyId);
    }

    interface IView {
        void successInfo(PanicBuyingDetailModel panicBuyingDetailModel);

        void successApply();

        void successCancel();

        void fail(String msg);

        Context getContext();
    }
}
