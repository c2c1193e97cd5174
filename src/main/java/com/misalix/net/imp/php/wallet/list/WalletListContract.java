/*
 * Pairs a view that receives a list of wallet entries or an error text with a presenter that
 * requests the list.
 */
package com.misalix.net.imp.php.wallet.list;

import android.content.Context;

import com.misalix.model.resp.WalletListRespModel;

import java.util.List;

public interface WalletListContract {
    interface IView {
        void successWallet(List<WalletListRespModel.ListBean> model);

        void fail(String error);

        Context getContext();
    }

    interface IPresenter {
        void walletList();
    }
}
