/*
 * Runs the three address operations against the API service, each as its own Rx subscription
 * registered with addSubscription. Every request subscribes on the io scheduler and is observed on
 * the Android main thread, so view callbacks happen on the UI thread. Each response is judged only
 * by code 200. On success it goes to the matching success callback. Any other code sends the
 * server message to fail, and a thrown error sends its toString text to fail. The three calls
 * share nothing but the view.
 */
package com.misalix.net.imp.shops.manage.panic.multiple;

import com.misalix.R;
import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.req.AllocateUpdateAddressModel;
import com.misalix.model.resp.AllocatedGoodsDetail;
import com.misalix.net.ApiFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AllocatedAddrPresenter extends AppPresenter<AllocatedAddrContract.IView> implements AllocatedAddrContract.IPresenter {
    /**
     * Set once in the constructor. Its getContext is called each time a request starts, so it must
     * be non-null.
     */
    private final AllocatedAddrContract.IView mView;

    public AllocatedAddrPresenter(AllocatedAddrContract.IView iView) {
        mView = iView;
    }

    @Override
    public void allocatedGoodsDetail(long addressId) {
        addSubscription(ApiFactory.INSTANCE.getApiService().allocatedGoodsDetail(addressId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<AllocatedGoodsDetail>>(mView.getContext(), "") {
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
                    public void onNext(BaseModel<AllocatedGoodsDetail> responseModel) {
                        super.onNext(responseModel);
                        // The data is not null-checked here, so a 200 response without data
                        // reaches successDetail as null.
                        if (responseModel.getCode() == 200) {
                            mView.successDetail(responseModel.getData());
                        } else {
                            mView.fail(responseModel.getMessage());
                        }
                    }
                }));
    }

    @Override
    public void allocateInvalid(long addressId) {
        addSubscription(ApiFactory.INSTANCE.getApiService().allocateInvalid(addressId)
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
                        // A failed request and a rejected one both land in fail, so the view can
                        // tell them apart only by the text.
                        mView.fail(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel responseModel) {
                        super.onNext(responseModel);
                        if (responseModel.getCode() == 200) {
                            mView.successInvalid(responseModel.getMessage());
                        } else {
                            mView.fail(responseModel.getMessage());
                        }
                    }
                }));
    }

    @Override
    public void allocateUpdateAddress(AllocateUpdateAddressModel allocateUpdateAddressModel) {
        addSubscription(ApiFactory.INSTANCE.getApiService().allocateUpdateAddress(allocateUpdateAddressModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel>(mView.getContext(), R.string.operating) {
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
                        // Success is decided by the code alone, the same way as for the detail and
                        // invalidation calls.
                        if (responseModel.getCode() == 200) {
                            mView.successUpdate(responseModel.getMessage());
                        } else {
                            mView.fail(responseModel.getMessage());
                        }
                    }
                }));
    }

}
