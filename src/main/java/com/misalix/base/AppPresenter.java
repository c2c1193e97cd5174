package com.misalix.base;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * <p>Function: base of the presenters. Every request a presenter starts is added here, so all of
 * them can be cancelled together when the view goes away.
 */
public class AppPresenter<V> implements BasePresenter<V> {

    protected V mvpView;

    /**
     * Created on the first addSubscription, and again after detachView, because an unsubscribed
     * CompositeSubscription cancels everything added to it later.
     */
    private CompositeSubscription mCompositeSubscription;

    @Override
    public void attachView(V view) {
        this.mvpView = view;
    }

    /**
     * Drops the view and cancels the requests still running, so their callbacks do not reach a
     * closed screen.
     */
    @Override
    public void detachView() {
        this.mvpView = null;
        onUnsubscribe();
    }

    /**
     * Keeps a running request so that detachView can cancel it.
     */
    protected void addSubscription(Subscription subscription) {
        if (subscription == null) {
            return;
        }
        if (mCompositeSubscription == null || mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    /**
     * Cancels every request added so far.
     */
    public void onUnsubscribe() {
        if (mCompositeSubscription != null && mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
    }
}
