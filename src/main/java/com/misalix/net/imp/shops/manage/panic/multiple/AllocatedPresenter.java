/*
 * Loads the addresses already allocated for one application and submits the allocation-finished
 * call. Both requests subscribe on the io scheduler, are observed on the Android main thread, and
 * are registered through addSubscription. Failures of the list load go to failList, while failures
 * of the finish call go to fail. This lets the view treat a broken list differently from a
 * rejected action.
 */
package com.misalix.net.imp.shops.manage.panic.multiple;

import com.misalix.R;
import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.resp.AllocatedListModel;
import com.misalix.net.ApiFactory;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AllocatedPresenter extends AppPresenter<AllocatedContract.IView> implements AllocatedContract.IPresenter {
    /**
     * Set once in the constructor. Its context is read whenever a request starts.
     */
    private final AllocatedContract.IView mView;

    public AllocatedPresenter(AllocatedContract.IView view) {
        mView = view;
    }

    @Override
    public void allocatedList(long applyId) {
        addSubscription(ApiFactory.INSTANCE.getApiService().allocatedList(applyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<AllocatedListModel>>(mView.getContext(), "") {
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
                    public void onNext(BaseModel<AllocatedListModel> responseModel) {
                        super.onNext(responseModel);
                        // The data must be non-null, but a null address list is replaced by an
                        // empty one, so successList never receives null. For example, a 200
                        // response that carries applyStatus and multipleAddress but no addresses
                        // yields an empty list, with those two values kept as sent.
                        if (responseModel.getCode() == 200 && responseModel.getData() != null) {
                            mView.successList(responseModel.getData().getApplyStatus(),
                                    responseModel.getData().isMultipleAddress(),
                                    responseModel.getData().getAddresses() != null ? responseModel.getData().getAddresses() : new ArrayList<AllocatedListModel.AddressesBean>());
                        } else {
                            // Also reached when the code is 200 but the data is null. In that case
                            // the view gets whatever message that response carried.
                            mView.failList(responseModel.getMessage());
                        }
                    }
                }));
    }

    @Override
    public void allocateFinish(long panicActivityBuyId) {
        addSubscription(ApiFactory.INSTANCE.getApiService().allocateFinish(panicActivityBuyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel>(mView.getContext(), R.string.submit_ing) {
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
                    public void onNext(BaseModel responseModel) {
                        super.onNext(responseModel);
                        if (responseModel.getCode() == 200) {
                            mView.successAllocatedFinish(responseModel.getMessage());
                        } else {
                            mView.fail(responseModel.getMessage());
                        }
                    }
                }));
    }
}
