/*
 * Works as an OkHttp interceptor. It logs the request line and, by level, the request headers and
 * text body, then passes the request on. After the reply it logs the status line with the elapsed
 * time and, by level, the response headers and a peek at the text body. The level is read once per
 * call, all output goes through the Logger under the tag OkHttp, and the request and response pass
 * through unchanged.
 */
package com.misalix.net;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Logs each request and its response through the given logger: the first line only (BASIC),
 * with the headers (HEADERS), or with text bodies as well (BODY).
 */
public class HttpLoggingInterceptor implements Interceptor {

    private static final String TAG = "OkHttp";
    private static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * Bodies longer than this are cut in the log; the request and response are not changed.
     */
    private static final long MAX_LOGGED_BODY = 64 * 1024;

    public interface Logger {
        void log(String tag, String msg);
    }

    public enum Level {
        NONE, BASIC, HEADERS, BODY
    }

    private final Logger logger;
    /**
     * Volatile so that a setLevel from another thread is seen by later calls. It starts at NONE,
     * so nothing is logged until a level is set.
     */
    private volatile Level level = Level.NONE;

    public HttpLoggingInterceptor(Logger logger) {
        this.logger = logger;
    }

    public HttpLoggingInterceptor setLevel(Level level) {
        // Null maps to NONE, so level is never null.
        this.level = level == null ? Level.NONE : level;
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Copied once so that a setLevel during this call cannot mix levels within one exchange.
        Level level = this.level;
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        boolean logHeaders = level == Level.HEADERS || level == Level.BODY;
        boolean logBody = level == Level.BODY;

        RequestBody requestBody = request.body();
        // The byte count is shown only at BASIC, where no headers follow. contentLength returns -1
        // when the length is not known.
        logger.log(TAG, "--> " + request.method() + ' ' + request.url()
                + (requestBody != null && !logHeaders ? " (" + requestBody.contentLength() + "-byte body)" : ""));
        if (logHeaders) {
            logHeaders(request.headers());
            // The body's own Content-Type is logged apart from the headers because
            // request.headers() may not carry it yet.
            if (requestBody != null && requestBody.contentType() != null) {
                logger.log(TAG, "Content-Type: " + requestBody.contentType());
            }
            if (logBody && requestBody != null && isText(requestBody.contentType())) {
                // The body is written into a separate buffer, read as text in its charset, and
                // then cut to 65536 characters.
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);
                logger.log(TAG, cut(buffer.readString(charset(requestBody.contentType()))));
            }
            logger.log(TAG, "--> END " + request.method());
        }

        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            logger.log(TAG, "<-- HTTP FAILED: " + e);
            throw e;
        }
        // The elapsed time covers the rest of the chain, including any network time and retries
        // below this interceptor.
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);

        // An empty reason phrase adds no space. The URL comes from response.request(), which can
        // differ from the logged request after a redirect.
        logger.log(TAG, "<-- " + response.code() + (response.message().isEmpty() ? "" : " " + response.message())
                + ' ' + response.request().url() + " (" + tookMs + "ms)");
        if (logHeaders) {
            logHeaders(response.headers());
            ResponseBody responseBody = response.body();
            // peekBody copies at most MAX_LOGGED_BODY bytes, so a longer response body is logged
            // cut without a marker, unlike the request body.
            if (logBody && responseBody != null && isText(responseBody.contentType())) {
                // peekBody leaves the body unread for the caller.
                ResponseBody peeked = response.peekBody(MAX_LOGGED_BODY);
                logger.log(TAG, peeked.string());
            }
            logger.log(TAG, "<-- END HTTP");
        }
        return response;
    }

    private void logHeaders(Headers headers) {
        for (int i = 0, count = headers.size(); i < count; i++) {
            logger.log(TAG, headers.name(i) + ": " + headers.value(i));
        }
    }

    /**
     * For example, "application/json; charset=utf-8" has subtype json and counts as text, while
     * "image/png" does not. A null type counts as not text, so such bodies are never read.
     */
    private static boolean isText(MediaType type) {
        if (type == null) {
            return false;
        }
        String subtype = type.subtype().toLowerCase();
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("x-www-form-urlencoded") || subtype.contains("html");
    }

    private static Charset charset(MediaType type) {
        // Falls back to UTF-8 when the type or its charset parameter is missing; for example,
        // "text/plain" gives UTF-8.
        Charset charset = type == null ? null : type.charset(UTF8);
        return charset == null ? UTF8 : charset;
    }

    private static String cut(String text) {
        // Counts characters, not bytes: a 70000-character body keeps its first 65536 characters
        // plus an ellipsis.
        return text.length() > MAX_LOGGED_BODY ? text.substring(0, (int) MAX_LOGGED_BODY) + "…" : text;
    }
}
