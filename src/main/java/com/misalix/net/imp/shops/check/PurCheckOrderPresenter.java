/*
 * Sends a purchase-order check request on an IO thread and answers on the main thread. A 200
 * response goes to successCheck together with the caller's totalNum, which the presenter never
 * reads or changes. A non-200 response only shows a centred toast with the server message. A
 * transport error goes to failCheck as the exception's text.
 */
package com.misalix.net.imp.shops.check;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.req.CheckPurchaseOrderReqModel;
import com.misalix.model.resp.CheckPurchaseOrderRespModel;
import com.misalix.net.ApiFactory;
import com.misalix.utils.ToastUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PurCheckOrderPresenter extends AppPresenter<IPurCheckOrderView> implements IPurCheckOrderPresenter {

    private final IPurCheckOrderView mView;

    public PurCheckOrderPresenter(IPurCheckOrderView mView) {
        this.mView = mView;
    }

    @Override
    public void checkPurchaseOrder(CheckPurchaseOrderReqModel model,int totalNum) {

        Subscription subscription = ApiFactory.INSTANCE.getApiService().checkPurchaseOrder(model)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<CheckPurchaseOrderRespModel>>(mView.getContext(), "") {

                    @Override
                    public void onCompleted() {
                        super.onCompleted();

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.failCheck(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel<CheckPurchaseOrderRespModel> response) {
                        super.onNext(response);
                        // A non-200 code stops here after the toast, so neither successCheck nor
                        // failCheck is called and the view gets no callback at all.
                        if (response.getCode() != 200) {
                            ToastUtils.showShortCenterToast(response.getMessage());
                            return;
                        }
                        // This line is reached only for code 200, so the code argument is always
                        // 200 here. For example, totalNum 3 arrives as successCheck(3, 200, data).
                        mView.successCheck(totalNum,response.getCode(), response.getData());
                    }
                });

        addSubscription(subscription);

    }

}
