package com.misalix.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest;
import com.alibaba.sdk.android.oss.model.DeleteObjectResult;
import com.alibaba.sdk.android.oss.model.ListObjectsRequest;
import com.alibaba.sdk.android.oss.model.ListObjectsResult;
import com.alibaba.sdk.android.oss.model.OSSObjectSummary;
import com.misalix.net.AliyunRouteInterceptor;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/**
 * Helpers of the voucher uploads to Aliyun OSS. The screens make the OSSClient themselves, with
 * the STS token from the server, the endpoint and getClientConfiguration; the requests go to the
 * endpoint, or to ServerSettings.aliyunRoute when that is set (AliyunRouteInterceptor).
 */
public class OssUtils {

    private static final String TAG = "OssUtils";

    /**
     * Bucket of the payment vouchers (placeholder, like the bucket names of the screens).
     */
    private static final String BUCKET_NAME = "example-oss-uat";

    /**
     * Folder of the vouchers in the bucket.
     */
    private static final String OBJECT_KEY_PREFIX = "voucher/";

    private static final int CONNECTION_TIMEOUT = 15 * 1000;
    private static final int SOCKET_TIMEOUT = 15 * 1000;
    private static final int MAX_CONCURRENT_REQUEST = 5;
    private static final int MAX_ERROR_RETRY = 2;

    /**
     * Connection settings of the OSS client: timeouts, parallel uploads, retries, and the HTTP
     * client that can route the requests elsewhere.
     */
    public static ClientConfiguration getClientConfiguration() {
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(CONNECTION_TIMEOUT);
        conf.setSocketTimeout(SOCKET_TIMEOUT);
        conf.setMaxConcurrentRequest(MAX_CONCURRENT_REQUEST);
        conf.setMaxErrorRetry(MAX_ERROR_RETRY);

        // The SDK uses this client as given, so it carries the settings the SDK would give its
        // own: no redirects, no cache, the timeouts and the number of parallel requests.
        Dispatcher dispatcher = new Dispatcher();
        dispatcher.setMaxRequests(MAX_CONCURRENT_REQUEST);
        conf.setOkHttpClient(new OkHttpClient.Builder()
                .addInterceptor(new AliyunRouteInterceptor())
                .followRedirects(false)
                .followSslRedirects(false)
                .retryOnConnectionFailure(false)
                .cache(null)
                .connectTimeout(CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(SOCKET_TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(SOCKET_TIMEOUT, TimeUnit.MILLISECONDS)
                .dispatcher(dispatcher)
                .build());
        return conf;
    }

    /**
     * A new, unique object key for an upload: voucher/yyyyMMdd/random.jpg.
     */
    public static String getOssObjectKey() {
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        return OBJECT_KEY_PREFIX + day + "/" + UUID.randomUUID().toString().replace("-", "") + ".jpg";
    }

    /**
     * Lists the vouchers in the bucket into the log once the client is made, which also shows
     * whether the STS token works.
     */
    public static void getOssList(OSS oss) {
        if (oss == null) {
            return;
        }
        ListObjectsRequest request = new ListObjectsRequest(BUCKET_NAME);
        request.setPrefix(OBJECT_KEY_PREFIX);
        oss.asyncListObjects(request, new OSSCompletedCallback<ListObjectsRequest, ListObjectsResult>() {
            @Override
            public void onSuccess(ListObjectsRequest request, ListObjectsResult result) {
                for (OSSObjectSummary summary : result.getObjectSummaries()) {
                    Log.d(TAG, "object: " + summary.getKey());
                }
            }

            @Override
            public void onFailure(ListObjectsRequest request, ClientException clientException, ServiceException serviceException) {
                logFailure("list", clientException, serviceException);
            }
        });
    }

    /**
     * Deletes an uploaded voucher the user has removed, and takes its URL out of the list of
     * uploaded vouchers that the screen submits.
     * <p>The list entry goes on the main thread after the caller's current work, so a caller
     * looping over the list (deleting every voucher when the screen closes) walks it unchanged.
     * The entry removed is the one at position if its URL ends with the key, else the first one
     * that does.
     *
     * @param objectKey the voucher's object key (its URL without the host part)
     */
    public static void deleteOssVoucher(String objectKey, OSS oss, List<String> attachments, int position) {
        if (StringUtils.isBlank(objectKey)) {
            return;
        }
        if (oss != null) {
            oss.asyncDeleteObject(new DeleteObjectRequest(BUCKET_NAME, objectKey),
                    new OSSCompletedCallback<DeleteObjectRequest, DeleteObjectResult>() {
                        @Override
                        public void onSuccess(DeleteObjectRequest request, DeleteObjectResult result) {
                            Log.d(TAG, "deleted: " + objectKey);
                        }

                        @Override
                        public void onFailure(DeleteObjectRequest request, ClientException clientException, ServiceException serviceException) {
                            logFailure("delete", clientException, serviceException);
                        }
                    });
        }
        if (attachments != null) {
            new Handler(Looper.getMainLooper()).post(() -> removeAttachment(attachments, position, objectKey));
        }
    }

    private static void removeAttachment(List<String> attachments, int position, String objectKey) {
        if (position >= 0 && position < attachments.size()
                && attachments.get(position) != null && attachments.get(position).endsWith(objectKey)) {
            attachments.remove(position);
            return;
        }
        for (int i = 0; i < attachments.size(); i++) {
            if (attachments.get(i) != null && attachments.get(i).endsWith(objectKey)) {
                attachments.remove(i);
                return;
            }
        }
    }

    private static void logFailure(String action, ClientException clientException, ServiceException serviceException) {
        if (clientException != null) {
            Log.e(TAG, action + " failed", clientException);
        }
        if (serviceException != null) {
            Log.e(TAG, action + " failed: " + serviceException.getErrorCode() + " " + serviceException.getRawMessage());
        }
    }
}
