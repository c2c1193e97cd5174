/*
 * Presenter that fetches the confirm-or-remind data from the main API on the IO scheduler and
 * delivers it to the view on the main thread, registering the subscription with the base
 * presenter.
 */
package com.misalix.net.imp.approval.confirmremind;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.resp.ConfirmRemindRespModel;
import com.misalix.net.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * des:确认或提醒Presenter
 */
public class ConfirmRemindPresenter extends AppPresenter<ConfirmRemindContract.IView> implements ConfirmRemindContract.IPresenter{

    private final ConfirmRemindContract.IView mView;

    public ConfirmRemindPresenter(ConfirmRemindContract.IView view){
        this.mView = view;
    }
    @Override
    public void confirmRemind() {
        Subscription subscription = ApiFactory.INSTANCE.getApiService().confirmRemind()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<ConfirmRemindRespModel>>(mView.getContext(), "") {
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
                    public void onNext(BaseModel<ConfirmRemindRespModel> model) {
                        super.onNext(model);
                        // Only a non-null reply with code 200 counts as success; a null data field
                        // is replaced by an empty ConfirmRemindRespModel, so onConfirmRemind never
                        // receives null.
                        if (model != null && model.getCode() == 200){
                            mView.onConfirmRemind(model.getData() == null ? new ConfirmRemindRespModel() : model.getData());
                        }else{
                            // Any other code goes to fail with the server message, or an empty
                            // string when the reply itself is null; request errors reach fail
                            // through onError instead.
                            mView.fail(model == null ? "" : model.getMessage());
                        }

                    }
                });
        addSubscription(subscription);
    }
}
