package com.misalix.net;

import android.util.Log;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's REST client: one OkHttp client (HeaderInterceptor, logging) and one Retrofit on
 * ServerSettings.restBaseUrl, with RxJava 1 call adapters and Gson.
 */
public enum RetrofitClient {
    INSTANCE;

    private static final int TIMEOUT_CONNECTION = 30;
    private static final int TIMEOUT_READ = 30;
    private static final int TIMEOUT_WRITE = 30;

    private final OkHttpClient okHttpClient;
    private final Retrofit retrofit;
    /**
     * The REST base the Retrofit above was built with. ApiFactory keeps the ApiService made from
     * it, so when the setting changes later the requests are moved to the current base.
     */
    private final String builtBaseUrl;

    RetrofitClient() {
        builtBaseUrl = ServerSettings.restBaseUrl;
        okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    String current = ServerSettings.restBaseUrl;
                    String url = request.url().toString();
                    if (!current.equals(builtBaseUrl) && url.startsWith(builtBaseUrl)) {
                        HttpUrl moved = HttpUrl.get(current + url.substring(builtBaseUrl.length()));
                        request = request.newBuilder().url(moved).build();
                    }
                    return chain.proceed(request);
                })
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(new HttpLoggingInterceptor((tag, msg) -> Log.d(tag, msg))
                        .setLevel(HttpLoggingInterceptor.Level.BODY))
                .retryOnConnectionFailure(true)
                .connectTimeout(TIMEOUT_CONNECTION, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_READ, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_WRITE, TimeUnit.SECONDS)
                .build();
        retrofit = create(builtBaseUrl, okHttpClient);
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * The client behind getRetrofit, with the app's headers; PhpNetUtils builds on it.
     */
    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * A Retrofit on the given base and client, with the same adapters as getRetrofit.
     */
    public static Retrofit create(String baseUrl, OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
