/*
 * Builds a single OkHttpClient when the INSTANCE constant is first used, and getOkHttpClient hands
 * that same client to every caller. Each call passes the application interceptors in the order
 * added: body-level logging first, then HttpSafetyInterceptor. OAuthInterceptor then runs as a
 * network interceptor. Connection failures are retried, and connect, read and write timeouts are
 * all 50 seconds. Unlike AliOKHttpFactory, this client adds no AliHeaderInterceptor.
 */
package com.misalix.net;

import android.util.Log;

import com.orhanobut.logger.Logger;
import com.misalix.net.safety.HttpSafetyInterceptor;
import com.misalix.net.safety.OnSecretCallbackImpl;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 阿里地址请求 OkHttp 配置
 */
public enum AliAddrOKHttpFactory {
    INSTANCE;

    private static final int TIMEOUT_CONNECTION = 50;
    private static final int TIMEOUT_READ = 50;
    private static final int TIMEOUT_WRITE = 50;
    private final OkHttpClient okHttpClient;

    AliAddrOKHttpFactory() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        OAuthInterceptor headerInterceptor = new OAuthInterceptor();


        // The network interceptor runs once per network attempt, including redirects and retries.
        // The application interceptors run once per call.
        builder.addNetworkInterceptor(headerInterceptor)
                .addInterceptor(new HttpLoggingInterceptor(
                        (tag, msg) -> {
                            // Each log line goes both to Logger under tag OkHttp and to the
                            // Android error log. At BODY level, full request and response bodies
                            // are logged.
                            Logger.t("OkHttp").d(msg);
                            Log.e("OkHttp", msg);
                        }).setLevel(HttpLoggingInterceptor.Level.BODY)).addInterceptor(new HttpSafetyInterceptor(new OnSecretCallbackImpl()));

        //支持失败重试
        builder.retryOnConnectionFailure(true)
                .readTimeout(TIMEOUT_READ, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_WRITE, TimeUnit.SECONDS)
                .connectTimeout(TIMEOUT_CONNECTION, TimeUnit.SECONDS);
        // Built once in the enum constructor, so every caller shares this client and its
        // connection pool.
        okHttpClient = builder.build();
    }

    public OkHttpClient getOkHttpClient(){
        return okHttpClient;
    }
}
