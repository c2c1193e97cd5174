/*
 * Looks up goods details for a scanned code. The code and order type are packed into a
 * ScanCodeReqModel and sent through the shared API service on an IO thread. The reply arrives on
 * the Android main thread, where a success goes whole to onSendTrailScanCode and an error's
 * toString text goes to fail.
 */
package com.misalix.net.imp.scan;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.req.scan.ScanCodeReqModel;
import com.misalix.model.resp.scan.SendTrailScanCodeRespModel;
import com.misalix.net.ApiFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ScanCodeGoodsPresenterImpl extends AppPresenter<ScanCodeGoodsContract.ScanCodeGoodsView>
        implements ScanCodeGoodsContract.ScanCodeGoodsPresenter {
    /**
     * Supplies the Context for the subscriber and receives the result, so it must be set before
     * sendTrailScanCode runs.
     */
    private ScanCodeGoodsContract.ScanCodeGoodsView mView;

    public ScanCodeGoodsPresenterImpl(ScanCodeGoodsContract.ScanCodeGoodsView view){
        this.mView = view;
    }

    @Override
    public void sendTrailScanCode(String code, Integer orderType) {
        // Both arguments go into the request model unchecked, so a null code or order type is sent
        // as given.
        addSubscription(ApiFactory.INSTANCE.getApiService().sendTrailScanCode(new ScanCodeReqModel(code,orderType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<SendTrailScanCodeRespModel>>(mView.getContext(),"") {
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
                    public void onNext(BaseModel<SendTrailScanCodeRespModel> model) {
                        super.onNext(model);
                        mView.onSendTrailScanCode(model);
                    }
                })
        );
    }

}
