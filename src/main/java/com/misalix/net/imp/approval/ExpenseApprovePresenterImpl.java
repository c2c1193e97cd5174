/*
 * Loads a page of expense orders from one of two API endpoints and passes the reply's data to the
 * view. getExpenseOrderPage picks the endpoint from the stored level id, and both endpoints take
 * the same ExpenseOrderPageReqModel and report to the same onExpenseOrderPage callback, so the
 * view cannot tell which one answered. Requests run on an IO thread with results on the Android
 * main thread.
 */
package com.misalix.net.imp.approval;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.req.ExpenseOrderPageReqModel;
import com.misalix.model.resp.ExpenseOrderPageRespModel;
import com.misalix.net.ApiFactory;
import com.misalix.utils.SpfUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExpenseApprovePresenterImpl extends AppPresenter<ExpenseApproveContract.ExpenseApproveView>
        implements ExpenseApproveContract.ExpenseApprovePresenter {

    /**
     * mView is kept in its own field and used for the Context and every callback.
     */
    private ExpenseApproveContract.ExpenseApproveView mView;

    public ExpenseApprovePresenterImpl(ExpenseApproveContract.ExpenseApproveView view) {
        this.mView = view;
    }

    /**
     * This dispatcher is not part of the presenter interface, so callers need the concrete type to
     * use it.
     */
    public void getExpenseOrderPage(int pageIndex, String orderNumber, int status, int orderStatus) {
        // The level id is stored as a string; a level of 7 selects expenseOrderLevel2Page, any
        // other value expenseOrderPage, and a non-numeric value throws NumberFormatException.
        if (Integer.parseInt(SpfUtils.getLevelId(mView.getContext())) == 7) {
            expenseOrderLevel2Page(pageIndex, orderNumber, status, orderStatus);
        } else {
            expenseOrderPage(pageIndex, orderNumber, status, orderStatus);
        }
    }

    @Override
    public void expenseOrderPage(int pageIndex, String orderNumber, int status, int orderStatus) {
        // The reply's data is forwarded without a code check; transport errors reach fail as the
        // throwable's toString.
        addSubscription(ApiFactory.INSTANCE.getApiService().expenseOrderPage
                (new ExpenseOrderPageReqModel(pageIndex, orderNumber, status, orderStatus)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new AppSubscriber<BaseModel<ExpenseOrderPageRespModel>>(mView.getContext(), "") {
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
                    public void onNext(BaseModel<ExpenseOrderPageRespModel> baseModel) {
                        super.onNext(baseModel);
                        mView.onExpenseOrderPage(baseModel.getData());
                    }
                }));
    }

    @Override
    public void expenseOrderLevel2Page(int pageIndex, String orderNumber, int status, int orderStatus) {
        // Same request body and handling as expenseOrderPage; only the API endpoint differs.
        addSubscription(ApiFactory.INSTANCE.getApiService().expenseOrderLevel2Page
                (new ExpenseOrderPageReqModel(pageIndex, orderNumber, status, orderStatus)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new AppSubscriber<BaseModel<ExpenseOrderPageRespModel>>(mView.getContext(), "") {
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
                    public void onNext(BaseModel<ExpenseOrderPageRespModel> baseModel) {
                        super.onNext(baseModel);
                        mView.onExpenseOrderPage(baseModel.getData());
                    }
                }));
    }
}
