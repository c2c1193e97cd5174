/*
 * Adds a fixed set of headers to every request that passes through. They are the app version,
 * client type "2", the current time in milliseconds, token, cookie, user id, language zh-CN, an
 * empty user-agent and the distribution channel. Stored values are read again on each request, so
 * a new token or cookie is sent on the very next call.
 */
package com.misalix.net;

import com.meituan.android.walle.WalleChannelReader;
import com.misalix.MyApplication;
import com.misalix.utils.SpfNoClearUtils;
import com.misalix.utils.SpfUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @describe 所有请求均带的头部数据
 **/

public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // getChannel is called twice. When it returns null, the channel falls back to "guanwang".
        String channel = WalleChannelReader.getChannel(MyApplication.getmAppContext()) != null ? WalleChannelReader.getChannel(MyApplication.getmAppContext()) : "guanwang";

        // addHeader appends, so a header of the same name already on the request is kept alongside
        // the new one.
        Request request = chain.request()
                .newBuilder()
                .addHeader("version", SpfNoClearUtils.getVersionName(MyApplication.getmAppContext()))
                .addHeader("clientType", "2")
                .addHeader("timestamp", String.valueOf(System.currentTimeMillis()))
                .addHeader("token", SpfUtils.getToken(MyApplication.getmAppContext()))
                .addHeader("user-agent", "")
                .addHeader("Cookie", SpfUtils.getCookie(MyApplication.getmAppContext()))
                .addHeader("Accept-Language", "zh-CN")
                .addHeader("userId", SpfUtils.getUserId(MyApplication.getmAppContext()))
                .addHeader("channel", channel)
                .build();
        return chain.proceed(request);
    }
}
