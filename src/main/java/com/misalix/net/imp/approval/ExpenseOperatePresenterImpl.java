/*
 * Presenter for expense operations. Each method sends one request from ApiFactory's service on an
 * IO thread and delivers the response on the Android main thread to the single view given to the
 * constructor. On any error the view's fail gets the exception's toString text. The two reject
 * calls forward to the view only when the response code is 200 and otherwise show the server
 * message in a toast. The other calls hand over the response or its data without checking the
 * code. feeApprovalReject picks one of the two reject calls based on the stored level id.
 */
package com.misalix.net.imp.approval;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.req.ExpenseLevel2AddPlatformReqModel;
import com.misalix.model.req.ExpenseOrderAgreeDirectReqBean;
import com.misalix.model.resp.ExpenseOrderDetailRespBean;
import com.misalix.net.ApiFactory;
import com.misalix.utils.SpfUtils;
import com.misalix.utils.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Function:我的费用API实现
 */
public class ExpenseOperatePresenterImpl extends AppPresenter<ExpenseOperateContract.ExpenseOperateView> implements ExpenseOperateContract.ExpenseOperatePresenter {
    /**
     * Set once by the constructor and used by every callback and every getContext lookup, so the
     * view passed in must not be null.
     */
    private ExpenseOperateContract.ExpenseOperateView mView;

    public ExpenseOperatePresenterImpl(ExpenseOperateContract.ExpenseOperateView view) {
        mView = view;
    }

    /**
     * Not part of the presenter interface. Callers use it to reject without knowing which endpoint
     * applies. Integer.parseInt throws NumberFormatException if the stored level id is null or not
     * an integer, so the stored value must be numeric.
     */
    public void feeApprovalReject(String expenseCode) {
        // A level id of exactly 7 sends the request to the level-2 reject endpoint. Any other
        // number, for example 3, goes to the plain reject endpoint.
        if (Integer.parseInt(SpfUtils.getLevelId(mView.getContext())) == 7) {
            expenseLevel2Reject(expenseCode);
        } else {
            expenseReject(expenseCode);
        }
    }

    @Override
    public void expenseOrderAgreeDirect(ExpenseOrderAgreeDirectReqBean req) {
        // subscribeOn(Schedulers.io()) keeps the network call off the main thread, and
        // observeOn(mainThread) makes the view callbacks run on the UI thread. The subscription is
        // handed to addSubscription from AppPresenter.
        addSubscription(ApiFactory.INSTANCE.getApiService().expenseOrderAgreeDirect(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<String>>(mView.getContext(), "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Throwable.toString gives the exception class name followed by its
                        // message, so the view receives text such as the class name and a colon
                        // rather than only the message.
                        mView.fail(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel<String> model) {
                        super.onNext(model);
                        // The whole BaseModel is forwarded without a code check, so the view must
                        // look at the response code itself.
                        mView.onExpenseOrderAgreeDirect(model);
                    }
                }));
    }

    @Override
    public void expenseOrderDetail(String expenseId) {
        addSubscription(ApiFactory.INSTANCE.getApiService().expenseOrderDetail(expenseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<ExpenseOrderDetailRespBean>>(mView.getContext(), "") {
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
                    public void onNext(BaseModel<ExpenseOrderDetailRespBean> model) {
                        super.onNext(model);
                        // Only the data payload reaches the view. It can be null if the server
                        // sends no data, and the code is not checked here.
                        mView.onExpenseOrderDetail(model.getData());
                    }
                }));
    }

    @Override
    public void expenseLevel2AddPlatform(String platformId, String expenseId) {
        // The arguments go into ExpenseLevel2AddPlatformReqModel in the order received, first then
        // second. These are named platformId and expenseId here but code and platformId in the
        // interface, so callers must match the request model's constructor order.
        addSubscription(ApiFactory.INSTANCE.getApiService().expenseLevel2AddPlatform(new ExpenseLevel2AddPlatformReqModel(platformId, expenseId))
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
                        mView.onExpenseLevel2AddPlatform(model);
                    }
                }));
    }

    @Override
    public void expenseLevel2Reject(String expenseId) {
        addSubscription(ApiFactory.INSTANCE.getApiService().expenseLevel2Reject(expenseId)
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
                        // Only code 200 reaches the view. For example, a response with code 500
                        // never calls expenseLevel2Reject on the view and only shows its message
                        // in a centred toast.
                        if (model.getCode() == 200) {
                            mView.expenseLevel2Reject(model);
                        } else {
                            ToastUtils.showShortCenterToast(model.getMessage());
                        }
                    }
                }));
    }

    @Override
    public void expenseReject(String expenseId) {
        addSubscription(ApiFactory.INSTANCE.getApiService().expenseReject(expenseId)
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
                        // Same split as the level-2 reject: code 200 goes to the view, and any
                        // other code becomes a toast of the server message.
                        if (model.getCode() == 200) {
                            mView.expenseReject(model);
                        } else {
                            ToastUtils.showShortCenterToast(model.getMessage());
                        }
                    }
                }));
    }
}
