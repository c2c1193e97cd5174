package com.misalix.net;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends requests for Aliyun hosts (*.aliyuncs.com) to ServerSettings.aliyunRoute, when that is
 * set, as route + host + path: the address purification URL that ApiService names itself and the
 * OSS endpoint that the screens give OSSClient. With the setting null it changes nothing.
 */
public class AliyunRouteInterceptor implements Interceptor {

    private static final String ALIYUN_DOMAIN = ".aliyuncs.com";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String route = ServerSettings.aliyunRoute;
        HttpUrl url = request.url();
        if (route != null && url.host().endsWith(ALIYUN_DOMAIN)) {
            String query = url.encodedQuery();
            HttpUrl routed = HttpUrl.get(route + url.host() + url.encodedPath()
                    + (query == null ? "" : "?" + query));
            // The host travels as the first path segment; the Host header the signer used stays.
            request = request.newBuilder().url(routed).header("Host", url.host()).build();
        }
        return chain.proceed(request);
    }
}
