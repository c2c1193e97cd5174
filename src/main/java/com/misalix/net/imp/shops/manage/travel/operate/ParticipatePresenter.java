/*
 * Submits a travel application and reports the result to the view. The call runs on the IO
 * scheduler, delivers on the main thread and is tracked with addSubscription. A response with the
 * success flag set triggers successOperate; any other response, and any error, triggers
 * failOperate.
 */
package com.misalix.net.imp.shops.manage.travel.operate;

import com.misalix.R;
import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.req.TravelApplyReqModel;
import com.misalix.net.ApiFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ParticipatePresenter extends AppPresenter<ParticipateContract.IView>
        implements ParticipateContract.IPresenter {

    private ParticipateContract.IView mView;

    public ParticipatePresenter(ParticipateContract.IView view) {
        this.mView = view;
    }

    @Override
    public void submitTravelApply(TravelApplyReqModel model) {
        addSubscription(ApiFactory.INSTANCE.getApiService().submitTravelApply(model)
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
                        // Errors pass the throwable's toString, which is its class name followed
                        // by its message when one is set, rather than a server message.
                        mView.failOperate(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel objBean) {
                        super.onNext(objBean);
                        if (objBean.isSuccess()) {
                            mView.successOperate();
                        } else {
                            mView.failOperate(objBean.getMessage());
                        }
                    }
                }));
    }
}
