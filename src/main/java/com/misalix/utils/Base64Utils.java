package com.misalix.utils;

import android.util.Base64;

/**
 * Base64 for request values that the form endpoint expects encoded (mobile numbers, JSON lists).
 */
public class Base64Utils {

    /**
     * Standard Base64 on one line, no line breaks; "" for null.
     */
    public static String encode(byte[] data) {
        if (data == null) {
            return "";
        }
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
