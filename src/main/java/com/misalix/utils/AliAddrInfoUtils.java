package com.misalix.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.TreeMap;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The common parameters and the signature of Aliyun's RPC-style API (address purification), as
 * Aliyun documents them: the request is signed with HMAC-SHA1 over its sorted, percent-encoded
 * parameters.
 */
public class AliAddrInfoUtils {

    /**
     * AccessKey secret of the account whose AccessKeyId the request carries (placeholder, like
     * the id in AliAddrInfoPresenter).
     */
    private static final String ACCESS_KEY_SECRET = "YOUR_ACCESS_KEY_SECRET";

    private static final String HTTP_METHOD = "GET";
    private static final String ALGORITHM = "HmacSHA1";

    /**
     * @return the current time in UTC, ISO 8601, e.g. 2019-11-18T08:00:00Z
     */
    public static String getTimeStamp() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(new SimpleTimeZone(0, "GMT"));
        return format.format(new Date());
    }

    /**
     * @return a new SignatureNonce: each request needs its own, or Aliyun rejects it as a replay
     */
    public static String getUUID() {
        return UUID.randomUUID().toString();
    }

    /**
     * Signs the request parameters (all of them except Signature itself).
     *
     * @return the Base64 HMAC-SHA1 signature to send as the Signature parameter
     */
    public static String getSignature(Map<String, String> parameters) throws Exception {
        // Parameters sorted by name, each name and value percent-encoded.
        StringBuilder canonicalized = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(parameters).entrySet()) {
            if ("Signature".equals(entry.getKey())) {
                continue;
            }
            canonicalized.append('&').append(percentEncode(entry.getKey()))
                    .append('=').append(percentEncode(entry.getValue()));
        }
        String stringToSign = HTTP_METHOD + "&" + percentEncode("/") + "&"
                + percentEncode(canonicalized.length() > 0 ? canonicalized.substring(1) : "");

        Mac mac = Mac.getInstance(ALGORITHM);
        mac.init(new SecretKeySpec((ACCESS_KEY_SECRET + "&").getBytes(StandardCharsets.UTF_8), ALGORITHM));
        byte[] signed = mac.doFinal(stringToSign.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(signed, Base64.NO_WRAP);
    }

    /**
     * RFC 3986 encoding as Aliyun wants it: space as %20, "*" as %2A, "~" kept.
     */
    private static String percentEncode(String value) throws UnsupportedEncodingException {
        if (value == null) {
            return "";
        }
        return URLEncoder.encode(value, "UTF-8")
                .replace("+", "%20")
                .replace("*", "%2A")
                .replace("%7E", "~");
    }
}
