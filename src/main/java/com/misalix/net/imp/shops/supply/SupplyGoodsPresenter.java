/*
 * Requests one page of supply goods from the shared API service on the IO scheduler and hands the
 * reply to the view on the main thread. No status check is applied here. Thrown errors go to fail
 * as the throwable's toString text.
 */
package com.misalix.net.imp.shops.supply;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.resp.SupplyGoodsRespModel;
import com.misalix.net.ApiFactory;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SupplyGoodsPresenter extends AppPresenter<ISupplyGoodsView> implements ISupplyGoodsPresenter {

    private ISupplyGoodsView mView;

    public SupplyGoodsPresenter(ISupplyGoodsView mView) {
        this.mView = mView;
    }

    @Override
    public void getSupplyList(Integer type, int pageNo, String realName) {

        addSubscription(ApiFactory.INSTANCE.getApiService().getSupplyList(type, pageNo, realName)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new AppSubscriber<BaseModel<List<SupplyGoodsRespModel>>>(mView.getContext(),"") {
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
            public void onNext(BaseModel<List<SupplyGoodsRespModel>> listBaseModel) {
                super.onNext(listBaseModel);

                // Every reply reaches success with its raw code, so the view must judge the code
                // itself and may receive null data.
                mView.success(listBaseModel.getCode(), listBaseModel.getData());
            }
        }));
    }
}
