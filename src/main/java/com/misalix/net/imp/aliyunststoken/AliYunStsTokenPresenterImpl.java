/*
 * Fetches an STS token through the shared API service and delivers it to the view given at
 * construction. The request runs on an IO thread with callbacks on the Android main thread, and
 * errors go to fail as the throwable's toString.
 */
package com.misalix.net.imp.aliyunststoken;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.resp.AliYunStsTokenRespModel;
import com.misalix.net.ApiFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AliYunStsTokenPresenterImpl extends AppPresenter<AliYunStsTokenContract.AliYunStsTokenView>
        implements AliYunStsTokenContract.AliYunStsTokenPresenter {

    private AliYunStsTokenContract.AliYunStsTokenView mView;

    public AliYunStsTokenPresenterImpl(AliYunStsTokenContract.AliYunStsTokenView view) {
        this.mView = view;
    }

    @Override
    public void getAliYunStsToken(String stsToken) {
        // The stsToken argument is passed straight to the API call as its request parameter.
        addSubscription(ApiFactory.INSTANCE.getApiService().getAliYunStsToken(stsToken).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new AppSubscriber<BaseModel<AliYunStsTokenRespModel>>(mView.getContext(), "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.fail(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel<AliYunStsTokenRespModel> baseModel) {
                        super.onNext(baseModel);
                        // No response code is checked here: whatever getData returns is passed to
                        // onGetAliYunStsToken, so the view has to handle a reply that carries no
                        // token.
                        mView.onGetAliYunStsToken(baseModel.getData());
                    }
                }));
    }
}
