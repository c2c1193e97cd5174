/*
 * Creates the ApiService implementation once from RetrofitClient's Retrofit when INSTANCE is first
 * used, and returns that same instance to every caller.
 */
package com.misalix.net;

import com.misalix.net.api.ApiService;

/**
 * 描述	      请求接口
 **/

public enum ApiFactory {
    INSTANCE;

    private final ApiService apiService;

    ApiFactory() {
        // Requires RetrofitClient.INSTANCE to be usable here, because an exception at this point
        // aborts initialization of the enum.
        apiService = RetrofitClient.INSTANCE.getRetrofit().create(ApiService.class);
    }

    public ApiService getApiService() {
        return apiService;
    }


}
