/*
 * Fetches the child regions of a parent code on an IO thread and delivers them to the view on the
 * main thread. The caller's requestType is passed unchanged to success or fail, so one view can
 * issue several lookups and route each reply by that value.
 */
package com.misalix.net.imp.common.province;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.SelectAddressModel;
import com.misalix.net.ApiFactory;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 获取省市区
 */
public class ProvincePresenter extends AppPresenter<IProvinceView> implements IProvincePresenter {


    private final IProvinceView mView;

    public ProvincePresenter(IProvinceView view) {
        this.mView = view;
    }


    @Override
    public void getProvinceData(String parentCode, int requestType) {
        addSubscription(ApiFactory.INSTANCE.getApiService().getProvinceData(parentCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<List<SelectAddressModel>>>(mView.getContext(), "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Failures report the exception's toString text, which includes its class
                        // name, along with the same requestType.
                        mView.fail(e.toString(), requestType);
                    }

                    @Override
                    public void onNext(BaseModel<List<SelectAddressModel>> model) {
                        super.onNext(model);
                        // A missing list becomes an empty one, so success never receives null, and
                        // an empty result still counts as success.
                        List<SelectAddressModel> data = model.getData() == null ? new ArrayList<SelectAddressModel>() : model.getData();
                        mView.success(data, requestType);
                    }
                }));
    }
}
