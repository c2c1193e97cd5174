package com.misalix.utils;

import com.misalix.MyApplication;
import com.misalix.net.AliAddrOKHttpFactory;
import com.misalix.net.AliOKHttpFactory;
import com.misalix.net.AliyunRouteInterceptor;
import com.misalix.net.RetrofitClient;
import com.misalix.net.ServerSettings;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;

/**
 * Clients of the servers other than the REST API's base, and the form of the form endpoint
 * Openapi/AppDisIndex/index. Each getter answers for the address currently in ServerSettings.
 */
public class PhpNetUtils {

    /**
     * The form field that names the action (such as qy.Purchase.Cart.List); the action's own
     * parameters travel beside it as they are.
     */
    public static final String FIELD_METHOD = "method";

    /**
     * Base of getAliAddrRetrofit. ApiService gives the address purification call its absolute
     * URL, so this only has to be a valid base.
     */
    private static final String ALI_ADDR_BASE_URL = "https://address-purification.cn-hangzhou.aliyuncs.com/";

    private static Retrofit phpRetrofit;
    private static String phpRetrofitBase;
    private static Retrofit tempRetrofit;
    private static String tempRetrofitBase;
    private static Retrofit aliRetrofit;
    private static String aliRetrofitBase;
    private static Retrofit aliAddrRetrofit;

    /**
     * The form endpoint's Retrofit, on ServerSettings.phpBaseUrl, with the app's headers.
     */
    public static synchronized Retrofit getRetrofit() {
        String base = ServerSettings.phpBaseUrl;
        if (phpRetrofit == null || !base.equals(phpRetrofitBase)) {
            phpRetrofit = RetrofitClient.create(base, RetrofitClient.INSTANCE.getOkHttpClient());
            phpRetrofitBase = base;
        }
        return phpRetrofit;
    }

    /**
     * The REST API for the phone-change steps: the same base and headers, but the token sent is
     * the temporary one that validateCode gave (SpfUtils.getTempToken).
     */
    public static synchronized Retrofit getTempRetrofit() {
        String base = ServerSettings.restBaseUrl;
        if (tempRetrofit == null || !base.equals(tempRetrofitBase)) {
            OkHttpClient client = RetrofitClient.INSTANCE.getOkHttpClient().newBuilder()
                    .addInterceptor(chain -> {
                        Request request = chain.request().newBuilder()
                                .header("token", SpfUtils.getTempToken(MyApplication.getmAppContext()))
                                .build();
                        return chain.proceed(request);
                    })
                    .build();
            tempRetrofit = RetrofitClient.create(base, client);
            tempRetrofitBase = base;
        }
        return tempRetrofit;
    }

    /**
     * The Aliyun API market (bank-card OCR), on ServerSettings.aliMarketBaseUrl.
     */
    public static synchronized Retrofit getAliRetrofit() {
        String base = ServerSettings.aliMarketBaseUrl;
        if (aliRetrofit == null || !base.equals(aliRetrofitBase)) {
            aliRetrofit = RetrofitClient.create(base, AliOKHttpFactory.INSTANCE.getOkHttpClient());
            aliRetrofitBase = base;
        }
        return aliRetrofit;
    }

    /**
     * Aliyun address purification. Its URL is absolute; AliyunRouteInterceptor sends it to
     * ServerSettings.aliyunRoute when that is set.
     */
    public static synchronized Retrofit getAliAddrRetrofit() {
        if (aliAddrRetrofit == null) {
            OkHttpClient.Builder builder = AliAddrOKHttpFactory.INSTANCE.getOkHttpClient().newBuilder();
            builder.interceptors().add(0, new AliyunRouteInterceptor());
            aliAddrRetrofit = RetrofitClient.create(ALI_ADDR_BASE_URL, builder.build());
        }
        return aliAddrRetrofit;
    }

    /**
     * The form for the form endpoint: the action under "method" and every parameter beside it.
     * A null value is sent as "" (Retrofit refuses null fields).
     */
    public static Map<String, String> getRequestMap(String method, Map<String, String> params) {
        Map<String, String> form = new LinkedHashMap<>();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() != null) {
                    form.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
                }
            }
        }
        form.put(FIELD_METHOD, method);
        return form;
    }
}
