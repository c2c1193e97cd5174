/*
 * Looks up bank card details through a separate remote service client, on an IO thread with the
 * result delivered on the main thread. A non-null reply goes to successInfo. A null reply or a
 * transport error goes to failInfo.
 */
package com.misalix.net.imp.my.ali;

import com.misalix.base.AliYunSubscriber;
import com.misalix.base.AppPresenter;
import com.misalix.model.req.AliBankReqModel;
import com.misalix.model.resp.AliBankInfoModel;
import com.misalix.net.api.ApiService;
import com.misalix.utils.PhpNetUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AliBankInfoPresenter extends AppPresenter<AliBankInfoContract.IView> implements AliBankInfoContract.IPresenter {

    private final AliBankInfoContract.IView mView;

    public AliBankInfoPresenter(AliBankInfoContract.IView mView) {
        this.mView = mView;
    }

    @Override
    public void getAliBankInfo(AliBankReqModel model) {
        // Uses getAliRetrofit rather than the address-parsing client, and sends the request model
        // as given.
        addSubscription(PhpNetUtils.getAliRetrofit().create(ApiService.class).getAliBankInfo(
                model
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AliYunSubscriber<AliBankInfoModel>(mView.getContext()) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Passes the exception's message as is, which is null for a throwable
                        // created without one.
                        mView.failInfo(e.getMessage());
                    }

                    @Override
                    public void onNext(AliBankInfoModel model) {
                        super.onNext(model);

                        if (model != null) {
                            mView.successInfo(model);
                        } else {
                            // A null reply is reported as a failure with an empty message rather
                            // than as a success.
                            mView.failInfo("");
                        }
                    }
                }));
    }
}
