/*
 * Requests the recharge goods for an upgrade from the shared API service and hands the result to
 * the view given at construction. The call is made on an IO thread and observed on the Android
 * main thread, so failTop and successTop run on the UI thread. The subscription is registered
 * through addSubscription from the base presenter.
 */
package com.misalix.net.imp.agent.purchases;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.req.UpgradeRechargeGoodsReqModel;
import com.misalix.model.resp.UpgradeRechargeGoodsRespModel;
import com.misalix.net.ApiFactory;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PurchaseAddOrderPresenter extends AppPresenter<PurchaseAddOrderContract.IView>
        implements PurchaseAddOrderContract.IPresenter {

    private final PurchaseAddOrderContract.IView mView;

    public PurchaseAddOrderPresenter(PurchaseAddOrderContract.IView mView) {
        this.mView = mView;
    }


    @Override
    public void upgradeRechargeGoods(UpgradeRechargeGoodsReqModel model) {
        addSubscription(ApiFactory.INSTANCE.getApiService().upgradeRechargeGoods(model).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new AppSubscriber<BaseModel<List<UpgradeRechargeGoodsRespModel>>>(mView.getContext(), "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Transport or parsing errors reach failTop as the throwable's toString,
                        // which holds the class name and message rather than a server code.
                        mView.failTop(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel<List<UpgradeRechargeGoodsRespModel>> baseModel) {
                        super.onNext(baseModel);
                        // Only code 200 counts as success; a reply with code 500 calls failTop
                        // with the text "500" and its data is dropped.
                        if(baseModel.getCode() == 200) {
                            mView.successTop(baseModel.getData());
                        } else {
                            mView.failTop(String.valueOf(baseModel.getCode()));
                        }
                    }
                }));
    }
}
