/*
 * Loads paged supply entries and deletes entries through the shared API service, with each request
 * on the IO scheduler and callbacks on the main thread. The list call sorts its reply into success
 * or fail by code and by whether data is present, while the delete call forwards every reply. The
 * caller's list passed to deleteSupply is held by the subscriber and returned unchanged in
 * successDel, so the view can update the entries it asked to delete.
 */
package com.misalix.net.imp.shops.supply.comnew;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.req.ComSupplyDelReqModel;
import com.misalix.model.resp.ComSupplyRespModel;
import com.misalix.net.ApiFactory;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ComSupplyGoodsPresenter extends AppPresenter<IComSupplyGoodsView> implements IComSupplyGoodsPresenter{

    private IComSupplyGoodsView mView;

    public ComSupplyGoodsPresenter(IComSupplyGoodsView mView) {
        this.mView = mView;
    }

    @Override
    public void getComSupplyList(int pageNo, int pageSize) {
        addSubscription(ApiFactory.INSTANCE.getApiService().getComSupplyList(pageNo, pageSize)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new AppSubscriber<BaseModel<ComSupplyRespModel>>(mView.getContext(),"") {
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
            public void onNext(BaseModel<ComSupplyRespModel> comSupplyRespModelBaseModel) {
                super.onNext(comSupplyRespModelBaseModel);

                // Code 500, or a response without data, counts as failure and is reported as the
                // code text. Any other response goes to success.
                if (comSupplyRespModelBaseModel.getCode() == 500 || comSupplyRespModelBaseModel.getData() == null) {
                    // For example, code 500 gives fail("500"), and code 404 with null data gives
                    // fail("404"), while code 200 with data goes to success(200, list).
                    mView.fail(String.valueOf(comSupplyRespModelBaseModel.getCode()));
                } else {
                    // Data is present here, since getList() is read from it directly.
                    mView.success(comSupplyRespModelBaseModel.getCode(), comSupplyRespModelBaseModel.getData().getList());
                }
            }
        }));
    }

    @Override
    public void deleteSupply(ComSupplyDelReqModel comSupplyDelReqModel, List<ComSupplyRespModel.ListBeanX> listBeanXes) {
        addSubscription(ApiFactory.INSTANCE.getApiService().deleteSupply(comSupplyDelReqModel)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new AppSubscriber<BaseModel>(mView.getContext(),"") {
            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                // Transport errors use the same fail callback as the list request, so the callback
                // alone does not tell the view which request failed.
                mView.fail(e.toString());
            }

            @Override
            public void onNext(BaseModel baseModel) {
                super.onNext(baseModel);

                // successDel is called for any code, including failures, along with the server
                // message; the view decides whether to remove listBeanXes.
                mView.successDel(baseModel.getCode(), baseModel.getMessage(), listBeanXes);
            }
        }));
    }
}
