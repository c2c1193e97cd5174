/*
 * Sends one account-cancellation request built from form fields and reports the outcome to the
 * view. cancelAccount wraps the fields in a request model, runs the call on an IO thread and
 * observes it on the Android main thread, so the view callbacks run on the UI thread. The
 * subscription is handed to the base presenter through addSubscription.
 */
package com.misalix.net.imp.php.wallet.cancel;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.req.CancelApplyReqModel;
import com.misalix.net.ApiFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CancelPresenter extends AppPresenter<CancelContract.IView> implements CancelContract.IPresenter{
    /**
     * Supplies the subscriber's context and receives both outcome callbacks.
     */
    private CancelContract.IView mView;

    public CancelPresenter(CancelContract.IView mView) {
        this.mView = mView;
    }

    @Override
    public void cancelAccount(String remark, String mobile, String code, String idCard, int type) {
        addSubscription(ApiFactory.INSTANCE.getApiService()
                .cancelApply(new CancelApplyReqModel(type,mobile,code,idCard,remark))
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
                        // Transport or parsing failures reach the view as the throwable's toString
                        // text, not as a server message.
                        mView.failCancel(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel model) {
                        super.onNext(model);
                        // A response can arrive and still be unsuccessful, in which case the
                        // server's message goes to failCancel.
                        if (model.isSuccess()){
                            mView.successCancel();
                        }else {
                            mView.failCancel(model.getMessage());
                        }
                    }
                }));
    }
}
