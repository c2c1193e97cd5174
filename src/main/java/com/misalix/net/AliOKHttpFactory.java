/*
 * Builds a single OkHttpClient when INSTANCE is first used, set up like AliAddrOKHttpFactory
 * except that AliHeaderInterceptor is added ahead of the other interceptors. getOkHttpClient
 * returns that shared client. Connection failures are retried, and connect, read and write
 * timeouts are all 50 seconds.
 */
package com.misalix.net;

import android.util.Log;

import com.orhanobut.logger.Logger;
import com.misalix.net.safety.HttpSafetyInterceptor;
import com.misalix.net.safety.OnSecretCallbackImpl;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 阿里请求 OkHttp 配置
 */
public enum AliOKHttpFactory {
    INSTANCE;

    /**
     * Timeouts are in seconds and are applied through TimeUnit.SECONDS below.
     */
    private static final int TIMEOUT_CONNECTION = 50;
    private static final int TIMEOUT_READ = 50;
    private static final int TIMEOUT_WRITE = 50;
    private final OkHttpClient okHttpClient;

    AliOKHttpFactory() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        AliHeaderInterceptor aliHeaderInterceptor = new AliHeaderInterceptor();
        OAuthInterceptor headerInterceptor = new OAuthInterceptor();

        // The application interceptors run in the order added: AliHeaderInterceptor, then logging,
        // then HttpSafetyInterceptor. Logging therefore sees any headers that AliHeaderInterceptor
        // added. OAuthInterceptor runs later, once per network attempt.
        builder.addInterceptor(aliHeaderInterceptor).addNetworkInterceptor(headerInterceptor)
                .addInterceptor(new HttpLoggingInterceptor(
                        (tag, msg) -> {
                            Logger.t("OkHttp").d(msg);
                            Log.e("OkHttp", msg);
                        }).setLevel(HttpLoggingInterceptor.Level.BODY)).addInterceptor(new HttpSafetyInterceptor(new OnSecretCallbackImpl()));

        //支持失败重试
        builder.retryOnConnectionFailure(true)
                .readTimeout(TIMEOUT_READ, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_WRITE, TimeUnit.SECONDS)
                .connectTimeout(TIMEOUT_CONNECTION, TimeUnit.SECONDS);
        // Built once, so all callers share this client's connection pool.
        okHttpClient = builder.build();
    }

    public OkHttpClient getOkHttpClient(){
        return okHttpClient;
    }

}
