/*
 * Contract for the wallet recharge screen. The presenter loads recharge goods for a store type,
 * and the view gets the goods data or a failure message, and supplies its Context.
 */
package com.misalix.net.imp.wallet;

import android.content.Context;

import com.misalix.model.resp.wallet.GetRechargeGoodsRespModel;

public interface WalletRechargeContract {
    public interface WalletRechargeView {
        void onGetRechargeGoods(GetRechargeGoodsRespModel data);

        void fail(String errorMsg);

        Context getContext();
    }

    public interface WalletRechargePresenter {
        void getRechargeGoods(int storeType);
    }
}
