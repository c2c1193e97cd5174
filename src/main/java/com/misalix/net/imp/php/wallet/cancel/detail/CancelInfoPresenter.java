/*
 * Loads the current cancellation detail and cancels an entry by id, and reports both results to
 * one view. Each method runs its call on an IO thread, observes it on the main thread and
 * registers the subscription with the base presenter. Both requests use the single fail callback
 * for thrown errors. When a response arrives with its success flag unset, this class calls neither
 * a success method nor fail.
 */
package com.misalix.net.imp.php.wallet.cancel.detail;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.php.PhpCancelDetailModel;
import com.misalix.net.ApiFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CancelInfoPresenter extends AppPresenter<CancelInfoContract.IView> implements CancelInfoContract.IPresenter{
    /**
     * Used for the subscriber context and every callback of both requests.
     */
    private CancelInfoContract.IView mView;

    public CancelInfoPresenter(CancelInfoContract.IView mView) {
        this.mView = mView;
    }

    @Override
    public void cancelDetail() {
        addSubscription(ApiFactory.INSTANCE.getApiService()
                .cancelDetail()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<PhpCancelDetailModel>>(mView.getContext(),"") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The exception text goes to fail, which is the same callback that a
                        // failed cancel reports to.
                        mView.fail(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel<PhpCancelDetailModel> model) {
                        super.onNext(model);
                        // The branch has no else, so an unsuccessful detail response gives no
                        // callback from this subscriber.
                        if (model.isSuccess()){
                            mView.successDetail(model.getData());
                        }
                    }
                }));
    }

    @Override
    public void cancel(long id) {
        addSubscription(ApiFactory.INSTANCE.getApiService()
                .cancelReturn(id)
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
                        mView.fail(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel model) {
                        super.onNext(model);
                        // As in cancelDetail, an unsuccessful response is not forwarded to the
                        // view here.
                        if (model.isSuccess()){
                            mView.successCancel();
                        }
                    }
                }));
    }
}
