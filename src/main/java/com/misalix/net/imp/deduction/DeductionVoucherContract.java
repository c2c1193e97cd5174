/*
 * Pairs a view and presenter for checking a deduction code: the presenter takes id, code and uid,
 * and the view receives the response data or an error message.
 */
package com.misalix.net.imp.deduction;

import android.content.Context;

import com.misalix.model.resp.deduction.DeductionCodeApplyRespModel;

public interface DeductionVoucherContract {

    interface DeductionVoucherView {

        void onDeductionVoucherApply(DeductionCodeApplyRespModel model); // 抵扣券申请 核对抵扣码

        void fail(String msg);

        Context getContext();
    }

    interface DeductionVoucherPresenter {

        void deductionVoucherApply(Long id, String code, Long uid); // 抵扣券申请 核对抵扣码

    }

}
