/*
 * Pairs the presenter that loads one withdrawal's details by id with the view that receives the
 * detail model or an error message.
 */
package com.misalix.net.imp.my.wallet.detail;

import android.content.Context;

import com.misalix.model.resp.WithdrawDetailRespModel;

/**
 * describe：提现详情
 */

public interface WDetailContract {

    public interface IPresenter {
        /**
         * 获取提现详情的数据
         */
        void withdrawDetail(String id);
    }

    public interface IView {
        Context getContext();
        void success(int code, WithdrawDetailRespModel bean);
        void fail(String msg);
    }
}
