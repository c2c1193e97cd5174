/*
 * Fetches the wallet notice count and runs a recharge notice check, each on an IO thread with the
 * result delivered on the main thread. Only code 200 reaches the view. Other codes are dropped
 * with no toast or callback, and transport errors call fail with the exception text.
 */
package com.misalix.net.imp.message;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.resp.message.WalletNoticeCountRespModel;
import com.misalix.net.ApiFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WalletNoticePresenterImpl extends AppPresenter<WalletNoticeContract.WalletNoticeView> implements
        WalletNoticeContract.WalletNoticePresenter {

    /**
     * Used for getContext at subscribe time and for the callbacks, which run on the main thread.
     */
    private WalletNoticeContract.WalletNoticeView mView;

    public WalletNoticePresenterImpl(WalletNoticeContract.WalletNoticeView mView) {
        this.mView = mView;
    }

    @Override

    public void getWalletNoticeCount() {

        addSubscription(ApiFactory.INSTANCE.getApiService().getWalletNoticeCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<WalletNoticeCountRespModel>>(mView.getContext(), "") {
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
                    public void onNext(BaseModel<WalletNoticeCountRespModel> respModelBaseModel) {
                        super.onNext(respModelBaseModel);
                        // Unlike the other presenters here, a non-200 count response shows no
                        // toast, and the view is not called.
                        if (respModelBaseModel.getCode() == 200) {
                            mView.onGetWalletNoticeCount(respModelBaseModel.getData());
                        }
                    }
                }));
    }

    @Override
    public void rechargeNoticeCheck() {
        addSubscription(ApiFactory.INSTANCE.getApiService().rechargeNoticeCheck()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel>(mView.getContext(), "") {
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
                    public void onNext(BaseModel respModelBaseModel) {
                        super.onNext(respModelBaseModel);
                        if (respModelBaseModel.getCode() == 200) {
                            // The whole envelope is passed on, so the view can read its code and
                            // message as well as any data.
                            mView.onRechargeNoticeCheck(respModelBaseModel);
                        }
                    }
                }));
    }
}
