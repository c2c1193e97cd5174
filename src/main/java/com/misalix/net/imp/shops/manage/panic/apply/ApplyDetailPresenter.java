/*
 * Loads one application's detail and submits a receipt application for it, reporting each on its
 * own IView callbacks. Both calls go through ApiFactory's service on the io scheduler, and their
 * results are observed on the main thread. The detail load checks both the code and the data
 * before reporting success, and toasts the server message otherwise. The receipt call passes the
 * raw code straight to successReceipt. Each subscription is registered with the base presenter.
 */
package com.misalix.net.imp.shops.manage.panic.apply;

import com.misalix.R;
import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.resp.ApplyDetailModel;
import com.misalix.net.ApiFactory;
import com.misalix.utils.ToastUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApplyDetailPresenter extends AppPresenter<ApplyDetailContract.IView> implements ApplyDetailContract.IPresenter {
    /**
     * Final because it is set once in the constructor and read by both anonymous subscribers.
     */
    private final ApplyDetailContract.IView mView;

    public ApplyDetailPresenter(ApplyDetailContract.IView view) {
        this.mView = view;
    }

    @Override
    public void getApplyDetail(long id) {
        // The detail result is delivered through successDetail or fail, never through the receipt
        // callbacks.
        Subscription subscribe = ApiFactory.INSTANCE.getApiService()
                .getApplyDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<ApplyDetailModel>>(mView.getContext(), "") {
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
                    public void onNext(BaseModel<ApplyDetailModel> model) {
                        super.onNext(model);
                        // Success needs both code 200 and non-null data; a 200 with a null body
                        // takes the failure branch.
                        if (model.getCode() == 200 && model.getData() != null) {
                            mView.successDetail(model.getData());
                        } else {
                            // The server message is toasted before fail receives the code as a
                            // string, so the view gets both the toast and the callback.
                            ToastUtils.showShortToast(model.getMessage());
                            mView.fail(String.valueOf(model.getCode()));
                        }
                    }
                });

        addSubscription(subscribe);
    }

    @Override
    public void applyReceipt(long id) {
        Subscription subscribe = ApiFactory.INSTANCE.getApiService()
                .applyReceipt(id)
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
                        // Errors from the receipt request go to failReceipt, so they stay apart
                        // from detail-load failures.
                        mView.failReceipt(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel model) {
                        super.onNext(model);
                        // Every parsed response reaches successReceipt with its raw code, so a
                        // code such as 500 still arrives here and the view must check it.
                        mView.successReceipt(model.getCode());
                    }
                });

        addSubscription(subscribe);
    }
}
