/*
 * Fetches one page of panic buy activities and delivers the list to the view. The request
 * subscribes on the Rx io scheduler and is observed on the Android main thread, so every view
 * callback runs on the UI thread. The subscription is handed to the base presenter through
 * addSubscription. The view is the only state, and each call builds its own request model from the
 * page start and page size.
 */
package com.misalix.net.imp.shops.manage.panic.list;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.req.PanicBuyReqModel;
import com.misalix.model.resp.PanicBuyActivityModel;
import com.misalix.net.ApiFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述: 企业抢好货列表
 */
public class PanicBuyPresenter extends AppPresenter<PanicBuyContract.IView> implements PanicBuyContract.IPresenter {
    /**
     * Kept apart from the base class's generic view type. It must be non-null, because getContext
     * is read from it each time a request starts.
     */
    private PanicBuyContract.IView mView;

    public PanicBuyPresenter(PanicBuyContract.IView view) {
        mView = view;
    }

    @Override
    public void getPanicBuyList(int pageStart,int pageSize) {
        PanicBuyReqModel panicBuyReqModel = new PanicBuyReqModel(pageStart,pageSize);

        addSubscription(ApiFactory.INSTANCE.getApiService().getPanicBuyList(panicBuyReqModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<PanicBuyActivityModel>>(mView.getContext(), "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Request errors reach the view as the exception's toString text, not as a
                        // server message.
                        mView.fail(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel<PanicBuyActivityModel> responseModel) {
                        super.onNext(responseModel);
                        // Success needs all three checks. For example, a response with code 200
                        // but a null list still fails, and the view then receives the text "200",
                        // because the numeric code is passed on in place of the server message.
                        if (responseModel.getCode() == 200 && responseModel.getData() != null && responseModel.getData().getList() != null) {
                            mView.success(responseModel.getData().getList());
                        } else {
                            mView.fail(String.valueOf(responseModel.getCode()));
                        }
                    }
                }));
    }

}
