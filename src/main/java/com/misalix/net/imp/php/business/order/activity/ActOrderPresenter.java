/*
 * Loads the order list and cancels orders through the shared API service. Each request subscribes
 * on an IO thread, observes on the main thread and is tracked via addSubscription. Results reach
 * the view given at construction as list data or a cancel result with the response code, or as
 * error text.
 */
package com.misalix.net.imp.php.business.order.activity;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.php.PhpActOrderListReqModel;
import com.misalix.model.php.PhpActOrderListRespModel;
import com.misalix.net.ApiFactory;
import com.misalix.net.imp.php.business.order.activity.ActOrderContract.IPresenter;
import com.misalix.net.imp.php.business.order.activity.ActOrderContract.IView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ActOrderPresenter extends AppPresenter<IView> implements IPresenter {

    private IView mView;

    public ActOrderPresenter(IView view) {

        mView = view;
    }


    /**
     * php订单列表
     */
    @Override
    public void phpActOrderList(PhpActOrderListReqModel reqModel) {
        addSubscription(ApiFactory.INSTANCE.getApiService().phpActOrderList(reqModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<PhpActOrderListRespModel>>(mView.getContext(), "") {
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
                    public void onNext(BaseModel<PhpActOrderListRespModel> model) {
                        super.onNext(model);
                        // A response without data counts as a failure, so success is only called
                        // when the data object exists; the inner list itself may still be null.
                        if (model.getData() != null) {
                            mView.success(model.getCode(),model.getData().getList());
                        }else {
                            // Here fail receives the server's message, not an exception string.
                            mView.fail(model.getMessage());
                        }

                    }
                }));
    }

    /**
     * php订单取消
     */
    @Override
    public void phpActCancelOrder(int orderId, int position) {
        // Same endpoint as the detail screen's cancel, but it shows no toast and passes an empty
        // string to AppSubscriber.
        addSubscription(ApiFactory.INSTANCE.getApiService().phpActCancelOrder(orderId)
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
                        mView.fail(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel model) {
                        super.onNext(model);
                        // position is the method argument, returned with whatever code came back
                        // so the view can find the matching row.
                        mView.successCancel(model.getCode(),position);
                    }
                }));
    }

}
