package com.misalix.net.imp.my.wallet.bank;

import android.content.Context;

import com.misalix.model.resp.BankListRespModel;

import java.util.List;

/**
 * Pairs the bank list presenter, which queries by name, with the view that gets the list, a flag
 * and any error text.
 */
public interface BankContract {

    public interface IPresenter {
        void getBankInfo(String name);
    }

    public interface IView {
        Context getContext();
        void success(int code, List<BankListRespModel.ListBean> list, boolean isShow);
        void fail(String msg);
    }

}
