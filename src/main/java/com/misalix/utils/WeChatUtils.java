package com.misalix.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.Glide;
import com.misalix.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Sharing to WeChat with its OpenSDK. scene is the SDK's: 0 a chat
 * (SendMessageToWX.Req.WXSceneSession), 1 Moments (WXSceneTimeline). Without WeChat the user is
 * told so and nothing is sent.
 */
public class WeChatUtils {

    /**
     * WeChat app id of the app (placeholder, as in the sign-in and pay screens).
     */
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Side of the thumbnail in pixels; WeChat takes thumbnails of at most 32 KB.
     */
    private static final int THUMB_SIZE = 150;

    /**
     * Registers the app id with WeChat, which then answers the app's login, pay and share
     * requests.
     */
    public static void registerApp(Context context) {
        api(context).registerApp(WECHAT_APP_ID);
    }

    public static boolean isInstallWeChat(Context context) {
        return api(context).isWXAppInstalled();
    }

    /**
     * Opens WeChat, e.g. for the user to post pictures just saved.
     */
    public static void openWeChat(Context context) {
        IWXAPI api = installedApi(context);
        if (api != null) {
            api.openWXApp();
        }
    }

    public static void shareText(Context context, int scene, String text) {
        IWXAPI api = installedApi(context);
        if (api == null || StringUtils.isEmpty(text)) {
            return;
        }
        WXTextObject textObject = new WXTextObject();
        textObject.text = text;
        WXMediaMessage message = new WXMediaMessage(textObject);
        message.description = text;
        send(api, "text", message, scene);
    }

    /**
     * A link card with a thumbnail from imageUrl, or from defaultImageId when that cannot be
     * loaded.
     */
    public static void shareUrl(Context context, int scene, String url, String title, String description,
                                String imageUrl, int defaultImageId) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        shareMedia(context, scene, "webpage", webpage, title, description, imageUrl, defaultImageId);
    }

    /**
     * A video card (WeChat plays videoUrl) with a thumbnail as in shareUrl.
     */
    public static void shareVideo(Context context, int scene, String videoUrl, String title, String description,
                                  String thumbUrl, int defaultImageId) {
        WXVideoObject video = new WXVideoObject();
        video.videoUrl = videoUrl;
        shareMedia(context, scene, "video", video, title, description, thumbUrl, defaultImageId);
    }

    private static void shareMedia(Context context, int scene, String type, WXMediaMessage.IMediaObject media,
                                   String title, String description, String thumbUrl, int defaultImageId) {
        IWXAPI api = installedApi(context);
        if (api == null) {
            return;
        }
        final Context appContext = context.getApplicationContext();
        // The thumbnail is fetched off the main thread; the message goes out once it is there.
        Observable.fromCallable(() -> thumbData(appContext, thumbUrl, defaultImageId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(thumb -> {
                    WXMediaMessage message = new WXMediaMessage(media);
                    message.title = title;
                    message.description = description;
                    if (thumb.length > 0) {
                        message.thumbData = thumb;
                    }
                    send(api, type, message, scene);
                }, Throwable::printStackTrace);
    }

    private static void send(IWXAPI api, String type, WXMediaMessage message, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction names the request in WeChat's answer.
        req.transaction = type + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        api.sendReq(req);
    }

    /**
     * @return a JPEG thumbnail under WeChat's limit, empty if there is no picture
     */
    private static byte[] thumbData(Context context, String thumbUrl, int defaultImageId) {
        Bitmap bitmap = null;
        if (!StringUtils.isBlank(thumbUrl)) {
            try {
                bitmap = Glide.with(context).asBitmap().load(thumbUrl).centerCrop().submit(THUMB_SIZE, THUMB_SIZE).get();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (bitmap == null && defaultImageId != 0) {
            Bitmap source = BitmapFactory.decodeResource(context.getResources(), defaultImageId);
            if (source != null) {
                bitmap = Bitmap.createScaledBitmap(source, THUMB_SIZE, THUMB_SIZE, true);
            }
        }
        if (bitmap == null) {
            return new byte[0];
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        do {
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            quality -= 10;
        } while (out.size() > WXMediaMessage.THUMB_LENGTH_LIMIT && quality > 10);
        return out.toByteArray();
    }

    /**
     * @return WeChat's API, or null (after telling the user) when WeChat is not installed
     */
    private static IWXAPI installedApi(Context context) {
        if (context == null) {
            return null;
        }
        IWXAPI api = api(context);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showShortCenterToast(context.getString(R.string.no_found_wechat));
            return null;
        }
        return api;
    }

    private static IWXAPI api(Context context) {
        return WXAPIFactory.createWXAPI(context.getApplicationContext(), WECHAT_APP_ID, true);
    }
}
