/*
 * Presenter that loads the certificate list from the main API, running the request on the IO
 * scheduler and delivering the result to ICertificateView on the main thread.
 */
package com.misalix.net.imp.common.certificate;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.CertificateModel;
import com.misalix.net.ApiFactory;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CertificatePresenter extends AppPresenter<ICertificateView> implements ICertificatePresenter {

    /**
     * Kept for its Context and as the callback target.
     */
    private ICertificateView mView;

    public CertificatePresenter(ICertificateView view){
        this.mView = view;
    }
    @Override
    public void getCertificateList() {
        Subscription subscription = ApiFactory.INSTANCE.getApiService()
                .getCertificateList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<List<CertificateModel>>>(mView.getContext(), "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Request or parsing failures go to fail as the exception's toString.
                        mView.fail(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel<List<CertificateModel>> data) {
                        super.onNext(data);
                        // The list is passed through without checking the response code, so a
                        // failed or empty reply can hand success a null list.
                        mView.success(data.getData());
                    }
                });
        addSubscription(subscription);
    }
}
