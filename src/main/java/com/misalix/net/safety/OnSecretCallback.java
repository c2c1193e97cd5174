package com.misalix.net.safety;

import okhttp3.Request;

/**
 * Tells HttpSafetyInterceptor which encryption a request asks for.
 */
public interface OnSecretCallback {

    /**
     * The request's encryption mode: DECRYPT, ENCRYPT, BOTH or NONE.
     */
    String getSecretMode(Request request);
}
