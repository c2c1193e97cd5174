package com.misalix.net.safety;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The request/response encryption layer. No ApiService method asks for encryption (the
 * "Secret-Header" constants are declared and unused) and the servers' scheme is not known, so
 * every request passes unchanged; the marker header, if a request carried one, is taken off
 * before it leaves the app and the mode is logged.
 */
public class HttpSafetyInterceptor implements Interceptor {

    private static final String TAG = "HttpSafety";

    private final OnSecretCallback callback;

    public HttpSafetyInterceptor(OnSecretCallback callback) {
        this.callback = callback;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (request.header(OnSecretCallbackImpl.HEADER) != null) {
            String mode = callback == null ? OnSecretCallbackImpl.NONE : callback.getSecretMode(request);
            if (!OnSecretCallbackImpl.NONE.equals(mode)) {
                Log.w(TAG, "no encryption scheme for mode " + mode + ": " + request.url());
            }
            request = request.newBuilder().removeHeader(OnSecretCallbackImpl.HEADER).build();
        }
        return chain.proceed(request);
    }
}
