package com.misalix.base;

import android.content.Context;

import com.orhanobut.logger.Logger;

import rx.Subscriber;

/**
 * <p>Function: subscriber of the Aliyun market requests (bank-card recognition, address
 * recognition). Their replies are Aliyun's own JSON, not the app's BaseModel, so there is no
 * session check here; errors reach the subclass unchanged (e.g. "HTTP 463" for a picture that
 * is not a bank card). Subclasses call super first.
 */
public class AliYunSubscriber<T> extends Subscriber<T> {

    private static final String TAG = "AliYunSubscriber";

    protected final Context mContext;

    public AliYunSubscriber(Context context) {
        this.mContext = context;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Logger.t(TAG).e(e, "aliyun request failed");
    }

    @Override
    public void onNext(T t) {
    }
}
