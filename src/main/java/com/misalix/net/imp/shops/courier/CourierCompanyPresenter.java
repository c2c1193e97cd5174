/*
 * Requests the courier-company list for an address id on an IO thread and delivers it on the main
 * thread. Unlike the category and check presenters, it does not look at the response code:
 * whatever data the response carries goes to successCourier. Only a transport error reaches
 * failCourier, as the exception's text.
 */
package com.misalix.net.imp.shops.courier;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.resp.CourierCompanyRespModel;
import com.misalix.net.ApiFactory;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CourierCompanyPresenter extends AppPresenter<CourierCompanyContract.ICourierCompanyView> implements CourierCompanyContract.ICourierCompanyPresenter {

    private CourierCompanyContract.ICourierCompanyView mView;

    public CourierCompanyPresenter(CourierCompanyContract.ICourierCompanyView mView) {
        this.mView = mView;
    }

    @Override
    public void getCourierCompanyList(Long mAddressId) {
        Subscription subscription =
                ApiFactory.INSTANCE.getApiService().getCourierCompanyList(mAddressId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new AppSubscriber<BaseModel<List<CourierCompanyRespModel>>>(mView.getContext(), "") {

                            @Override
                            public void onCompleted() {
                                super.onCompleted();

                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                mView.failCourier(e.toString());
                            }

                            @Override
                            public void onNext(BaseModel<List<CourierCompanyRespModel>> response) {
                                super.onNext(response);
                                // Data goes through even for a non-200 code, so successCourier
                                // receives whatever the server sent along with an error code.
                                mView.successCourier(response.getData());
                            }
                        });

        addSubscription(subscription);
    }
}
