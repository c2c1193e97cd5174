/*
 * Fetches the delivery address list on an IO thread and delivers it to an IAddressView on the main
 * thread, sending failures to failList. getAddressData is the only entry point, and the resulting
 * Subscription goes to the AppPresenter base through addSubscription.
 */
package com.misalix.net.imp.address.list;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.AddressModel;
import com.misalix.model.BaseModel;
import com.misalix.net.ApiFactory;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述：收货地址Presenter
 */
public class AddressPresenter extends AppPresenter<IAddressView> implements IAddressPresenter {

    private final IAddressView mView;

    public AddressPresenter(IAddressView view) {
        mView = view;
    }

    @Override
    public void getAddressData() {
        Subscription s = ApiFactory.INSTANCE.getApiService().getAddressData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<List<AddressModel>>>(mView.getContext(),"") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.failList(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel<List<AddressModel>> entity) {
                        super.onNext(entity);
                        // The response code is passed through unchecked, so the view decides what
                        // a non-200 code means. A null data list is replaced by a new empty
                        // ArrayList, so success never receives null.
                        mView.success(entity.getCode(),entity.getData()==null?new ArrayList<>():entity.getData());
                    }
                });
        addSubscription(s);
    }
}
