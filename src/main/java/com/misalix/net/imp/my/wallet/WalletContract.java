package com.misalix.net.imp.my.wallet;

import android.content.Context;

import com.misalix.model.WalletModel;

import java.util.List;

/**
 * Pairs the presenter that loads the withdrawal page data with the view that receives the wallet
 * list or a failure message.
 */
public interface WalletContract {

    public interface IPresenter {
        /**
         * 获取提现页面信息
         */
        void getWalletData();
    }

    public interface IView {
        Context getContext();
        void success(int code, List<WalletModel> list);
        void fail(String msg);
    }

}
