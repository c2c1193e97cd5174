/*
 * Loads the unallocated goods for an activity, allocates goods from a request model, and marks the
 * allocation as finished. Each request subscribes on the Rx io scheduler, is observed on the
 * Android main thread, and is registered through addSubscription. The list load reports failures
 * to failList, while the allocate and finish actions report to fail, so the view can tell a broken
 * list from a rejected action. Nothing here reloads the list after an allocation, so the view must
 * ask for it again.
 */
package com.misalix.net.imp.shops.manage.panic.multiple;

import com.misalix.R;
import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.req.AllocatedGoodsModel;
import com.misalix.model.resp.UnallocatedListModel;
import com.misalix.net.ApiFactory;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Holds no state besides the view, so each call stands on its own whatever order they come in.
 */
public class UnallocatedPresenter extends AppPresenter<UnallocatedContract.IView> implements UnallocatedContract.IPresenter {
    /**
     * Set once in the constructor. Its context is read at the start of each request, so it must be
     * non-null.
     */
    private final UnallocatedContract.IView mView;

    public UnallocatedPresenter(UnallocatedContract.IView iView) {
        mView = iView;
    }

    @Override
    public void unallocatedList(long panicActivityId) {
        addSubscription(ApiFactory.INSTANCE.getApiService().unallocatedList(panicActivityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<UnallocatedListModel>>(mView.getContext(), "") {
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
                    public void onNext(BaseModel<UnallocatedListModel> responseModel) {
                        super.onNext(responseModel);
                        // The data must be present, but a null list from getSkus is swapped for an
                        // empty one. For example, a 200 response that carries applyStatus and
                        // multipleAddress but no skus gives successList those two values and an
                        // empty list.
                        if (responseModel.getCode() == 200 && responseModel.getData() != null) {
                            mView.successList(responseModel.getData().getApplyStatus(),
                                    responseModel.getData().isMultipleAddress(),
                                    responseModel.getData().getSkus() != null ? responseModel.getData().getSkus() : new ArrayList<UnallocatedListModel.SkusBean>());
                        } else {
                            // Reached for a non-200 code and also for a 200 without data. In both
                            // cases the view gets whatever message that response had.
                            mView.failList(responseModel.getMessage());
                        }
                    }
                }));
    }

    @Override
    public void allocatedGoods(AllocatedGoodsModel model) {
        addSubscription(ApiFactory.INSTANCE.getApiService().allocatedGoods(model)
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
                        // Success is judged by the code alone, and the server message is forwarded
                        // to the view.
                        if (responseModel.getCode() == 200) {
                            mView.successAllocated(responseModel.getMessage());
                        } else {
                            mView.fail(responseModel.getMessage());
                        }
                    }
                }));
    }

    @Override
    public void allocateFinish(long panicActivityBuyId) {
        // Uses the same allocateFinish API call as the allocated-goods presenter, with the same
        // routing of success to its own callback and of failures to fail.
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
