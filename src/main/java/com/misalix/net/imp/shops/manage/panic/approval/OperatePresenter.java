/*
 * Sends agree and reject decisions for an approval item and reports them to the view by list
 * position. Both methods run the request on the IO scheduler, observe on the main thread and
 * register the subscription with addSubscription; the position argument is captured by the
 * anonymous subscriber and handed back unchanged in successOperate. Replies are BaseStringModel,
 * whose code is compared as the text "200" rather than as a number.
 */
package com.misalix.net.imp.shops.manage.panic.approval;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseStringModel;
import com.misalix.model.req.OperateApplyModel;
import com.misalix.net.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OperatePresenter extends AppPresenter<OperateContract.IView> implements OperateContract.IPresenter {
    /**
     * Receives failOperate and successOperate; set once in the constructor.
     */
    private OperateContract.IView mView;

    public OperatePresenter(OperateContract.IView view) {
        mView = view;
    }

    @Override
    public void agreeApproval(int position, OperateApplyModel model) {
        Subscription subscribe = ApiFactory.INSTANCE
                .getApiService()
                .agreeApproval(model)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseStringModel>(mView.getContext(), "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.failOperate(e.toString());
                    }

                    @Override
                    public void onNext(BaseStringModel model) {
                        super.onNext(model);
                        // Success needs only a matching code; no data is read from the reply, and
                        // the view gets a fixed agree-success text as the operate value.
                        if (model.getCode().equals("200")){
                            mView.successOperate(position, "同意成功");
                        }else {
                            mView.failOperate(model.getMessage());
                        }
                    }
                });
        addSubscription(subscribe);
    }

    @Override
    public void rejectApproval(int position, OperateApplyModel model) {
        Subscription subscribe = ApiFactory.INSTANCE
                .getApiService()
                .rejectApproval(model)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseStringModel>(mView.getContext(), "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.failOperate(e.toString());
                    }

                    @Override
                    public void onNext(BaseStringModel model) {
                        super.onNext(model);
                        if (model.getCode().equals("200")){
                            // Same handling as agreeApproval, except that the text passed on
                            // success is the fixed reject-success message.
                            mView.successOperate(position, "拒绝成功");
                        }else {
                            mView.failOperate(model.getMessage());
                        }
                    }
                });
        addSubscription(subscribe);
    }
}
