/*
 * Pairs a view that supplies a Context and takes either a list of recharge goods or an error
 * string with a presenter that starts the upgrade-goods request.
 */
package com.misalix.net.imp.agent.purchases;

import android.content.Context;

import com.misalix.model.req.UpgradeRechargeGoodsReqModel;
import com.misalix.model.resp.UpgradeRechargeGoodsRespModel;

import java.util.List;

public interface PurchaseAddOrderContract {
    interface IView {
        Context getContext();
        void failTop(String error);
        void successTop(List<UpgradeRechargeGoodsRespModel> data);
    }
    interface IPresenter {
        void upgradeRechargeGoods(UpgradeRechargeGoodsReqModel model);
    }
}
