/*
 * Presenter that claims a voucher. It sends getVoucher with the given fromId on an IO thread and
 * handles the result on the Android main thread. Code 200 passes the response data to the view.
 * Any other code shows the server message in a toast, and errors reach the view's fail as the
 * exception's toString text.
 */
package com.misalix.net.imp.approval;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.resp.GetVoucherRespModel;
import com.misalix.net.ApiFactory;
import com.misalix.utils.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Function:领取代金券
 */
public class GetVoucherPresenterImpl extends AppPresenter<GetVoucherContract.GetVoucherView> implements GetVoucherContract.GetVoucherPresenter {
    private GetVoucherContract.GetVoucherView mView;

    public GetVoucherPresenterImpl(GetVoucherContract.GetVoucherView view) {
        mView = view;
    }

    @Override
    public void getVoucher(String fromId) {
        // The view's Context is read while the subscriber is being built, before the request runs,
        // so the view must already be able to supply it.
        addSubscription(ApiFactory.INSTANCE.getApiService().getVoucher(fromId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<GetVoucherRespModel>>(mView.getContext(), "") {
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
                    public void onNext(BaseModel<GetVoucherRespModel> model) {
                        super.onNext(model);
                        // A non-200 response never reaches onGetVoucher, so the view gets no
                        // callback at all in that case, only the toast.
                        if (model.getCode() == 200) {
                            mView.onGetVoucher(model.getData());
                        } else {
                            ToastUtils.showShortCenterToast(model.getMessage());
                        }
                    }
                }));
    }
}
