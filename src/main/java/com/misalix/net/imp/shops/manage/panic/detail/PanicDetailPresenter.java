/*
 * Drives the panic-buy detail screen: each method sends one request through the API service, runs
 * it on the IO scheduler, observes on the main thread and registers the Subscription with
 * addSubscription. Replies with code 200 go to a success callback, and detail and address replies
 * also need non-null data. getPanicBuyAddr chains into getPanicBuyDetail, so one call fetches both
 * the address and the detail. Failures mostly go to view callbacks, but cancelPanicBuy shows its
 * failures as a short toast and does not call the view on failure.
 */
package com.misalix.net.imp.shops.manage.panic.detail;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.req.ApplySubmitModel;
import com.misalix.model.resp.PanicBuyingAddressModel;
import com.misalix.model.resp.PanicBuyingDetailModel;
import com.misalix.net.ApiFactory;
import com.misalix.utils.ToastUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PanicDetailPresenter extends AppPresenter<PanicDetailContract.IView> implements PanicDetailContract.IPresenter {
    /**
     * Receives every callback and is set in the constructor; its getContext() is also read when
     * each request is built, before any reply arrives.
     */
    private PanicDetailContract.IView mView;

    public PanicDetailPresenter(PanicDetailContract.IView view) {
        this.mView = view;
    }

    @Override
    public void getPanicBuyDetail(long id) {
        // Called directly by the view and again from both outcomes of getPanicBuyAddr, so each
        // address load issues a second, separate detail request.
        Subscription subscribe = ApiFactory.INSTANCE
                .getApiService()
                .getPanicBuyDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<PanicBuyingDetailModel>>(mView.getContext(), "") {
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
                    public void onNext(BaseModel<PanicBuyingDetailModel> model) {
                        super.onNext(model);
                        // Code 200 with null data is treated as a failure and reported with the
                        // server message.
                        if (model.getCode() == 200 && model.getData() != null){
                            mView.successDetail(model.getData());
                        }else {
                            mView.fail(model.getMessage());
                        }
                    }
                });
        addSubscription(subscribe);
    }

    @Override
    public void cancelPanicBuy(long panicBuyId) {
        Subscription subscribe = ApiFactory.INSTANCE
                .getApiService()
                .cancelPanicBuy(panicBuyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel>(mView.getContext(), "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Cancellation errors bypass the view and show a toast with the exception
                        // text, so the view receives no callback when cancelling fails.
                        ToastUtils.showShortToast(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel model) {
                        super.onNext(model);
                        if (model.getCode() == 200){
                            mView.successCancel();
                        }else {
                            // A non-200 code is likewise shown as a toast with the server message;
                            // only success reaches the view.
                            ToastUtils.showShortToast(model.getMessage());
                        }
                    }
                });
        addSubscription(subscribe);
    }

    @Override
    public void getPanicBuyAddr(long panicBuyId) {
        Subscription subscribe = ApiFactory.INSTANCE
                .getApiService()
                .getPanicBuyAddr(panicBuyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<PanicBuyingAddressModel>>(mView.getContext(), "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The detail is loaded whatever the address request returns
                        getPanicBuyDetail(panicBuyId);
                        mView.failAddr(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel<PanicBuyingAddressModel> model) {
                        super.onNext(model);
                        // The detail request starts here, before the address result is dispatched;
                        // its reply is posted to the main thread later, so successAddr or failAddr
                        // runs before the detail callback.
                        getPanicBuyDetail(panicBuyId);
                        // Example: code 200 with null data fails through failAddr with the server
                        // message, while the detail request has still gone out.
                        if (model.getCode() == 200 && model.getData() != null){
                            mView.successAddr(model.getData());
                        }else {
                            mView.failAddr(model.getMessage());
                        }
                    }
                });
        addSubscription(subscribe);
    }

    @Override
    public void submitApply(ApplySubmitModel applySubmitModel) {
        Subscription subscribe = ApiFactory.INSTANCE
                .getApiService()
                .submitApply(applySubmitModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel>(mView.getContext(), "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Thrown errors and non-200 codes share failSubmit, so the view gets the
                        // exception text in one case and the server message in the other.
                        mView.failSubmit(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel model) {
                        super.onNext(model);
                        // Only the code decides success; successSubmit takes no data from the
                        // reply.
                        if (model.getCode() == 200){
                            mView.successSubmit();
                        }else {
                            mView.failSubmit(model.getMessage());
                        }
                    }
                });
        addSubscription(subscribe);
    }

    @Override
    public void updatePanicBuyAddr(PanicBuyingAddressModel model) {
        Subscription subscribe = ApiFactory.INSTANCE
                .getApiService()
                .updatePanicBuyAddr(model)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel>(mView.getContext(), "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A thrown error has no response code, so 0 is passed in its place along
                        // with the exception text.
                        mView.failUpdate(0,e.toString());
                    }

                    @Override
                    public void onNext(BaseModel model) {
                        super.onNext(model);
                        if (model.getCode() == 200){
                            mView.successUpdate();
                        }else {
                            // The server's own code is forwarded with its message, for example 500
                            // arrives as 500, so the view can branch on it.
                            mView.failUpdate(model.getCode(),model.getMessage());
                        }
                    }
                });
        addSubscription(subscribe);
    }
}
