/*
 * Fetches message counts, the message list and the latest notification for a given code, and hands
 * each result to the view. Every request runs on an IO thread, is delivered on the Android main
 * thread, and is registered with addSubscription from the base presenter. A response with code 200
 * passes its data to the matching view callback. Any other code only shows its message as a short
 * centred toast. A transport error reaches the view through fail, with the exception's text.
 */
package com.misalix.net.imp.message;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.resp.message.MessageNumberRespModel;
import com.misalix.model.resp.message.MessageRespModel;
import com.misalix.net.ApiFactory;
import com.misalix.utils.ToastUtils;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessagePresenterImpl extends AppPresenter<MessageContract.MessageView> implements
        MessageContract.MessagePresenter {

    /**
     * View given at construction. Each request calls getContext on it while subscribing, so it
     * must be non-null before any get method runs.
     */
    private MessageContract.MessageView mView;

    public MessagePresenterImpl(MessageContract.MessageView mView) {
        this.mView = mView;
    }

    @Override
    public void getMessageNum() {

        // Results arrive on the main thread because of observeOn, so the view callbacks below may
        // touch the UI directly.
        addSubscription(ApiFactory.INSTANCE.getApiService().getMessageNum()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<MessageNumberRespModel>>(mView.getContext(), "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        // Runs after the base subscriber's own error handling and passes the
                        // exception's toString, which gives the class name plus any message.
                        mView.fail(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel<MessageNumberRespModel> respModelBaseModel) {
                        super.onNext(respModelBaseModel);
                        // Only code 200 counts as success. For any other code the view gets no
                        // callback at all, neither onGetMessageNum nor fail.
                        if (respModelBaseModel.getCode() == 200) {
                            mView.onGetMessageNum(respModelBaseModel.getData());
                        } else {
                            ToastUtils.showShortCenterToast(respModelBaseModel.getMessage());
                        }
                    }
                }));
    }

    @Override
    public void getMessageList() {

        // The list call takes a fresh empty Object as its argument, so no value from the caller is
        // sent with it.
        addSubscription(ApiFactory.INSTANCE.getApiService().getMessageList(new Object())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<List<MessageRespModel>>>(mView.getContext(), "") {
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
                    public void onNext(BaseModel<List<MessageRespModel>> respModelBaseModel) {
                        super.onNext(respModelBaseModel);
                        if (respModelBaseModel.getCode() == 200) {
                            mView.onGetMessageList(respModelBaseModel.getData());
                        } else {
                            ToastUtils.showShortCenterToast(respModelBaseModel.getMessage());
                        }
                    }
                }));
    }

    @Override
    public void getMessageNotification(String type) {

        // The argument named type here is the code from the interface, and it is passed to the API
        // unchanged.
        addSubscription(ApiFactory.INSTANCE.getApiService().getMessageNotification(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<MessageNumberRespModel.LastNotificationBean>>(mView.getContext(), "") {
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
                    public void onNext(BaseModel<MessageNumberRespModel.LastNotificationBean> respModelBaseModel) {
                        super.onNext(respModelBaseModel);
                        // Same 200 check as the other requests. The view receives only the
                        // notification bean from the envelope, not its code or message.
                        if (respModelBaseModel.getCode() == 200) {
                            mView.onGetMessageNotification(respModelBaseModel.getData());
                        } else {
                            ToastUtils.showShortCenterToast(respModelBaseModel.getMessage());
                        }
                    }
                }));
    }
}
