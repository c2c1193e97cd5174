/*
 * Fetches the bank list matching a name from the main API service and reports it to the view. The
 * request runs on the IO scheduler and answers on the main thread.
 */
package com.misalix.net.imp.my.wallet.bank;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.resp.BankListRespModel;
import com.misalix.net.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * describe：银行卡列表的实现类
 */

public class BankPresenter extends AppPresenter<BankContract.IView> implements BankContract.IPresenter {

    private BankContract.IView mView;

    public BankPresenter(BankContract.IView view){
        this.mView = view;
    }

    @Override
    public void getBankInfo(final String bankName) {

        Subscription subscribe = ApiFactory.INSTANCE.getApiService().getBankInfo(bankName)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new AppSubscriber<BaseModel<BankListRespModel>>(mView.getContext(), "") {
            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Errors reach the view as toString text.
                mView.fail(e.toString());
            }

            @Override
            public void onNext(BaseModel<BankListRespModel> baseModel) {
                super.onNext(baseModel);
                // A missing data field is passed on as null. The flag is true only for an empty
                // name: "" gives true and "ICBC" gives false. bankName must not be null, since its
                // length is read here.
                mView.success(baseModel.getCode(), baseModel.getData() == null ? null : baseModel.getData().getList(),bankName.length() == 0);
            }
        });
        addSubscription(subscribe);
    }
}
