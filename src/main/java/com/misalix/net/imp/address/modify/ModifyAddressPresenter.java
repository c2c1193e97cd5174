/*
 * Drives an address edit screen through three separate server calls: saving an address,
 * recognising address fields from pasted text, and asking whether the user may use that
 * recognition. Each call runs on an IO thread, delivers to the IModifyAddressView on the main
 * thread, and is registered with the AppPresenter base via addSubscription. The calls share no
 * state apart from the view reference, so they can be issued in any order.
 */
package com.misalix.net.imp.address.modify;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.AddressSaveModel;
import com.misalix.model.BaseModel;
import com.misalix.model.SuccessModel;
import com.misalix.model.req.AddressRecogniseReqModel;
import com.misalix.model.resp.AddressRecogniseModel;
import com.misalix.net.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ModifyAddressPresenter extends AppPresenter<IModifyAddressView> implements IModifyAddressPresenter {

    /**
     * View set once in the constructor. Every callback, and the Context for each AppSubscriber,
     * comes from it.
     */
    private IModifyAddressView mView;

    public ModifyAddressPresenter(IModifyAddressView view) {
        mView = view;
    }

    @Override
    public void saveAddress(AddressSaveModel modelSave) {
        Subscription s = ApiFactory.INSTANCE.getApiService().saveAddress(modelSave)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<Long>>(mView.getContext(),"") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.failModify(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel<Long> entity) {
                        super.onNext(entity);

                        // The save response is forwarded with its code and message whatever the
                        // code is, so the view decides whether the save succeeded. The Long data
                        // in the response is not passed on.
                        mView.success(entity.getCode(),entity.getMessage());

                    }
                });
        addSubscription(s);
    }

    @Override
    public void smartAddressRecognition(String message, boolean needDelay) {
        // The raw text is wrapped in an AddressRecogniseReqModel for the request.
        Subscription s = ApiFactory.INSTANCE.getApiService().smartAddressRecognition(new AddressRecogniseReqModel(message))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<AddressRecogniseModel>>(mView.getContext(),"") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.failRecognition(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel<AddressRecogniseModel> entity) {
                        super.onNext(entity);

                        // needDelay and the original message are captured from the method
                        // arguments and handed back unchanged. This lets the view match each
                        // result to the text and timing it asked for.
                        mView.successRecognition(needDelay,entity.getCode(),message,entity.getData());

                    }
                });
        addSubscription(s);
    }

    @Override
    public void canSmartAddressRecognition() {
        Subscription s = ApiFactory.INSTANCE.getApiService().canSmartAddressRecognition()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<SuccessModel>>(mView.getContext(),"") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed eligibility check runs only the base handling; the view gets no
                        // callback here.
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseModel<SuccessModel> entity) {
                        super.onNext(entity);

                        // The view is told only when the envelope reports success and carries
                        // data. It then receives the inner SuccessModel flag; otherwise nothing is
                        // delivered.
                        if(entity.isSuccess() && entity.getData()!=null){
                            mView.success(entity.getData().isSuccess());
                        }

                    }
                });
        addSubscription(s);
    }
}
