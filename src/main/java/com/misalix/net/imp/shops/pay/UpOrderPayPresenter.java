/*
 * Submits payment for an expense order and switches an order's payment method through the main
 * API, reporting to an UpOrderPayContract view. Both requests run on the IO scheduler with
 * callbacks on the main thread, and a transport error from either one ends in failPay.
 */
package com.misalix.net.imp.shops.pay;

import com.misalix.R;
import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.req.ExpenseOrderPayReqModel;
import com.misalix.model.req.wallet.OrderModifyPaymentMethod;
import com.misalix.net.ApiFactory;
import com.misalix.utils.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UpOrderPayPresenter extends AppPresenter<UpOrderPayContract.IView> implements UpOrderPayContract.IPresenter{

    private UpOrderPayContract.IView mView;

    public UpOrderPayPresenter(UpOrderPayContract.IView view) {
        mView = view;
    }

    @Override
    public void upOrderPay(ExpenseOrderPayReqModel orderRequest) {
        addSubscription(ApiFactory.INSTANCE.getApiService().expenseOrderPay(orderRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel>(mView.getContext(), R.string.paying) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.failPay(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel model) {
                        super.onNext(model);
                        // Only code 200 reaches successPay. Any other code shows the server
                        // message as a toast and sends no callback to the view.
                        if (model.getCode() == 200) {
                            mView.successPay(model.getCode(), model.getMessage());
                        } else {
                            ToastUtils.showShortCenterToast(model.getMessage());

                        }
                    }
                }));
    }

    /**
     * 切换支付方式
     */
    @Override
    public void orderModifyPaymentMethod(String order, String methodCode) {
        // The order and method code are wrapped in an OrderModifyPaymentMethod request body.
        addSubscription(ApiFactory.INSTANCE.getApiService().orderModifyPaymentMethod(new OrderModifyPaymentMethod(order,methodCode))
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
                        // A transport failure here also goes to failPay, so the callback alone
                        // does not tell it apart from a failed payment.
                        mView.failPay(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel model) {
                        super.onNext(model);
                        // Every response is handed to the view unexamined, whatever its code, and
                        // the view decides what success means.
                        mView.onOrderModifyPaymentMethod(model);

                    }
                }));
    }
}
