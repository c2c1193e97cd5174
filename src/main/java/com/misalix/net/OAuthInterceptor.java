package com.misalix.net;

import java.io.IOException;
import java.util.UUID;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Network-level headers of the Aliyun gateways: a fresh timestamp and nonce on every attempt, so
 * that a retried request is not taken for a replay.
 */
public class OAuthInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request()
                .newBuilder()
                .header("X-Ca-Timestamp", String.valueOf(System.currentTimeMillis()))
                .header("X-Ca-Nonce", UUID.randomUUID().toString())
                .build();
        return chain.proceed(request);
    }
}
