/*
 * Loads the recharge goods list for a given store type and routes the outcome. The store type is
 * wrapped in a GetRechargeGoodsReqBean, and the call runs on the IO scheduler with results on the
 * main thread. The subscription goes to addSubscription. A reply with code 200 reaches the view's
 * onGetRechargeGoods, and any other code is shown as a short centered toast of the server message
 * without calling the view.
 */
package com.misalix.net.imp.wallet;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.req.wallet.GetRechargeGoodsReqBean;
import com.misalix.model.resp.wallet.GetRechargeGoodsRespModel;
import com.misalix.net.ApiFactory;
import com.misalix.utils.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WalletRechargePresenterImpl extends AppPresenter<WalletRechargeContract.WalletRechargeView> implements WalletRechargeContract.WalletRechargePresenter {
    private WalletRechargeContract.WalletRechargeView mView;

    public WalletRechargePresenterImpl(WalletRechargeContract.WalletRechargeView view) {
        this.mView = view;
    }

    @Override
    public void getRechargeGoods(int storeType) {
        addSubscription(ApiFactory.INSTANCE.getApiService().getRechargeGoods(new GetRechargeGoodsReqBean(storeType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<GetRechargeGoodsRespModel>>(mView.getContext(), "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Only thrown errors reach fail; a delivered reply with a non-200 code
                        // never does.
                        mView.fail(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel<GetRechargeGoodsRespModel> model) {
                        super.onNext(model);
                        // For example, a reply with code 500 skips the view entirely, and only the
                        // toast shows its message.
                        if (model.getCode() == 200) {
                            mView.onGetRechargeGoods(model.getData());
                        } else {
                            ToastUtils.showShortCenterToast(model.getMessage());
                        }
                    }
                }));
    }
}
