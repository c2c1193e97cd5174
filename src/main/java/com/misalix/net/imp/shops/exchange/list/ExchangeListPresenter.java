/*
 * Sends a check-exchange request and two list requests, the exchangeable list and the inventory
 * list, reporting all three through the single IExchangeListView.success callback. Each request
 * runs on the io scheduler, is observed on the main thread and is registered with addSubscription.
 * Because one callback serves all three, the argument a request does not supply is filled in: an
 * empty list for checkExchange, and a new CheckExchangeRespModel for both list calls. Errors reach
 * fail as the exception's toString.
 */
package com.misalix.net.imp.shops.exchange.list;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.req.CanExchangeListReqModel;
import com.misalix.model.req.ExchangeListReqModel;
import com.misalix.model.resp.CheckExchangeRespModel;
import com.misalix.model.resp.ExchangeListRespModel;
import com.misalix.net.ApiFactory;
import com.misalix.utils.ToastUtils;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExchangeListPresenter extends AppPresenter<IExchangeListView> implements IExchangeListPresenter {
    /**
     * Target of every callback. It is set by the constructor and read when each request is built.
     */
    private IExchangeListView mView;

    public ExchangeListPresenter(IExchangeListView view) {
        mView = view;
    }

    @Override
    public void checkExchange() {
        addSubscription(ApiFactory.INSTANCE.getApiService().checkExchange()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<CheckExchangeRespModel>>(mView.getContext(), "") {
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
                    public void onNext(BaseModel<CheckExchangeRespModel> baseModel) {
                        super.onNext(baseModel);
                        // A response is accepted when isSuccess is true or the code is exactly
                        // 200. For example, a response with isSuccess false and code 200 still
                        // reaches the view. Otherwise only the server message is toasted, and the
                        // view gets no callback at all, neither success nor fail.
                        if (baseModel.isSuccess() || baseModel.getCode() == 200) {
                            // Total is 0 and the list is a fresh empty ArrayList, so the view gets
                            // a non-null list on this path.
                            mView.success(0, baseModel.getCode(), new ArrayList<>(), baseModel.getData());
                        } else {
                            ToastUtils.showShortCenterToast(baseModel.getMessage());
                        }

                    }
                }));
    }


    /**
     * The request model goes to the API unchanged. There is no code check, so any response that
     * arrives reaches success.
     */
    @Override
    public void canExchangeList(CanExchangeListReqModel canExchangeListReqModel) {
        addSubscription(ApiFactory.INSTANCE.getApiService().canExchangeList(canExchangeListReqModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<ExchangeListRespModel>>(mView.getContext(), "") {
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
                    public void onNext(BaseModel<ExchangeListRespModel> baseModel) {
                        super.onNext(baseModel);
                        // Total and list come from the data and fall back to 0 and null when the
                        // data is null. For example, a response without data produces success(0,
                        // code, null, new CheckExchangeRespModel()).
                        mView.success(baseModel.getData() != null ? baseModel.getData().getTotal() : 0, baseModel.getCode(), baseModel.getData() != null ? baseModel.getData().getList() : null, new CheckExchangeRespModel());
                    }
                }));

    }

    /**
     * Same handling as canExchangeList, but against the inventory endpoint with an
     * ExchangeListReqModel.
     */
    @Override
    public void myInventoryList(ExchangeListReqModel exchangeListReqModel) {
        addSubscription(ApiFactory.INSTANCE.getApiService().myInventoryList(exchangeListReqModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<ExchangeListRespModel>>(mView.getContext(), "") {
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
                    public void onNext(BaseModel<ExchangeListRespModel> baseModel) {
                        super.onNext(baseModel);
                        mView.success(baseModel.getData() != null ? baseModel.getData().getTotal() : 0, baseModel.getCode(), baseModel.getData() != null ? baseModel.getData().getList() : null, new CheckExchangeRespModel());

                    }
                }));

    }
}
