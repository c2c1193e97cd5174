package com.misalix.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.misalix.MyApplication;
import com.misalix.function.login.TokenInvalidActivity;
import com.misalix.model.BaseModel;
import com.misalix.utils.StringUtils;
import com.misalix.widget.dialog.NormalLoadingDialog;
import com.orhanobut.logger.Logger;

import rx.Subscriber;

/**
 * <p>Function: subscriber of the app's requests. Subclasses override onNext, onError and
 * onCompleted and call super first.
 * <ul>
 * <li>A non-empty message (text or string id) shows a loading dialog with it while the request
 * runs; an empty one shows nothing, for screens that show their own loading.</li>
 * <li>A REST reply whose code says the session is gone (100115, 100403) opens
 * TokenInvalidActivity, from which the user signs in again.</li>
 * <li>Errors reach the subclass unchanged: the screens read the exception text, e.g. "HTTP 500"
 * to show the server-error page.</li>
 * </ul>
 */
public class AppSubscriber<T> extends Subscriber<T> {

    private static final String TAG = "AppSubscriber";

    /**
     * The user does not exist any more or the token has expired.
     */
    public static final int CODE_TOKEN_INVALID = 100115;
    /**
     * The token is not accepted for this user any more.
     */
    public static final int CODE_FORBIDDEN = 100403;

    private final Context mContext;
    private final String mLoadingMessage;
    private NormalLoadingDialog mLoadingDialog;

    public AppSubscriber(Context context, String loadingMessage) {
        this.mContext = context;
        this.mLoadingMessage = loadingMessage;
    }

    public AppSubscriber(Context context, int loadingMessageId) {
        this(context, (context != null ? context : MyApplication.getmAppContext()).getString(loadingMessageId));
    }

    /**
     * Runs when the request is subscribed, on the caller's thread.
     */
    @Override
    public void onStart() {
        super.onStart();
        showLoading();
    }

    @Override
    public void onCompleted() {
        dismissLoading();
    }

    @Override
    public void onError(Throwable e) {
        dismissLoading();
        Logger.t(TAG).e(e, "request failed");
    }

    @Override
    public void onNext(T t) {
        // A request that ends with onNext and no onCompleted (e.g. unsubscribed in between) must
        // not leave the dialog up.
        dismissLoading();
        if (t instanceof BaseModel) {
            int code = ((BaseModel<?>) t).getCode();
            if (code == CODE_TOKEN_INVALID || code == CODE_FORBIDDEN) {
                openTokenInvalid();
            }
        }
    }

    /**
     * Opens the "signed out" screen once: while one is open, further expired replies of parallel
     * requests do not stack more of them.
     */
    private void openTokenInvalid() {
        if (AppManager.Companion.getInstance().activityClassIsLive(TokenInvalidActivity.class)) {
            return;
        }
        Context context = mContext instanceof Activity && !((Activity) mContext).isFinishing()
                ? mContext : MyApplication.getmAppContext();
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, TokenInvalidActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private void showLoading() {
        if (StringUtils.isEmpty(mLoadingMessage) || !(mContext instanceof Activity)
                || Looper.myLooper() != Looper.getMainLooper()) {
            return;
        }
        Activity activity = (Activity) mContext;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        mLoadingDialog = new NormalLoadingDialog.Builder(activity)
                .setData(mLoadingMessage)
                .show();
    }

    private void dismissLoading() {
        if (mLoadingDialog == null) {
            return;
        }
        final NormalLoadingDialog dialog = mLoadingDialog;
        mLoadingDialog = null;
        Runnable dismiss = () -> {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // The window of a closed screen is gone already.
                Logger.t(TAG).d("loading dialog already detached");
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dismiss.run();
        } else {
            new android.os.Handler(Looper.getMainLooper()).post(dismiss);
        }
    }
}
