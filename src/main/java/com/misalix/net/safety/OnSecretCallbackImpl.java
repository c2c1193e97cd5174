package com.misalix.net.safety;

import okhttp3.Request;

/**
 * Reads the mode from the request's "Secret-Header" header (ApiService.HEADER_API_SECRET_*),
 * NONE when the request has none.
 */
public class OnSecretCallbackImpl implements OnSecretCallback {

    public static final String HEADER = "Secret-Header";
    public static final String NONE = "NONE";

    @Override
    public String getSecretMode(Request request) {
        String mode = request.header(HEADER);
        return mode == null || mode.trim().isEmpty() ? NONE : mode.trim();
    }
}
