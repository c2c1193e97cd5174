package com.misalix.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Headers of the Aliyun API market (bank-card OCR): the AppCode authorization and a JSON body.
 */
public class AliHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request()
                .newBuilder()
                .header("Authorization", "APPCODE " + ServerSettings.aliMarketAppCode)
                .header("Content-Type", "application/json; charset=UTF-8")
                .header("Accept", "application/json")
                .build();
        return chain.proceed(request);
    }
}
