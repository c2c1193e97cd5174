package com.misalix.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Image loading with Glide. Radii are in dp. Loads into a view of a closed screen are skipped:
 * Glide refuses to start a load for a destroyed activity.
 */
public class GlideUtils {

    /**
     * Scaled as the view's scaleType says (e.g. a banner cropped, a zoomable picture whole).
     */
    public static void showImageView(String url, ImageView imageView) {
        RequestManager manager = with(imageView.getContext());
        if (manager != null) {
            manager.load(url).into(imageView);
        }
    }

    /**
     * Fills the view (center crop) and rounds the given corners.
     */
    public static void showImageView(Context context, String url, ImageView imageView, int radius, RoundedCornersTransformation.CornerType cornerType) {
        RequestManager manager = with(context);
        if (manager != null) {
            manager.load(url).apply(rounded(context, new CenterCrop(), radius, cornerType)).into(imageView);
        }
    }

    /**
     * Shows the whole picture inside the view (center inside) and rounds the given corners.
     */
    public static void showImageViewCenterInside(Context context, String url, ImageView imageView, int radius, RoundedCornersTransformation.CornerType cornerType) {
        RequestManager manager = with(context);
        if (manager != null) {
            manager.load(url).apply(rounded(context, new CenterInside(), radius, cornerType)).into(imageView);
        }
    }

    /**
     * Round avatar.
     */
    public static void showCircleImageViewToAvatar(String url, ImageView imageView) {
        RequestManager manager = with(imageView.getContext());
        if (manager != null) {
            manager.load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
        }
    }

    /**
     * Fills the view (center crop) with all four corners rounded.
     */
    public static void showRoundImageView(String url, ImageView imageView, int radius) {
        Context context = imageView.getContext();
        RequestManager manager = with(context);
        if (manager != null) {
            manager.load(url).apply(rounded(context, new CenterCrop(), radius, RoundedCornersTransformation.CornerType.ALL)).into(imageView);
        }
    }

    /**
     * A local picture that may be overwritten under the same path (a retaken photo), so it is
     * never taken from Glide's caches. Center crop, all corners rounded.
     */
    public static void showImageViewToFile(File file, ImageView imageView, int radius) {
        showLocal(file, imageView, new CenterCrop(), radius);
    }

    /**
     * Like showImageViewToFile, but without cropping: the whole picture is shown (fit center).
     */
    public static void showImageViewToFileNoType(File file, ImageView imageView, int radius) {
        showLocal(file, imageView, new FitCenter(), radius);
    }

    /**
     * A picture picked from the gallery. Center crop, all corners rounded.
     */
    public static void showImageViewToUri(Uri uri, ImageView imageView, int radius) {
        showLocal(uri, imageView, new CenterCrop(), radius);
    }

    /**
     * A bitmap made by the app (e.g. a QR code), shown as it is.
     */
    public static void showBitmapImageView(Bitmap bitmap, ImageView imageView) {
        RequestManager manager = with(imageView.getContext());
        if (manager != null) {
            manager.load(bitmap).into(imageView);
        }
    }

    private static void showLocal(Object model, ImageView imageView, Transformation<Bitmap> scale, int radius) {
        Context context = imageView.getContext();
        RequestManager manager = with(context);
        if (manager != null) {
            manager.load(model)
                    .apply(rounded(context, scale, radius, RoundedCornersTransformation.CornerType.ALL)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(imageView);
        }
    }

    private static RequestOptions rounded(Context context, Transformation<Bitmap> scale, int radius,
                                          RoundedCornersTransformation.CornerType cornerType) {
        if (radius <= 0) {
            return RequestOptions.bitmapTransform(scale);
        }
        int radiusPx = PixelUtil.dp2px(radius, context);
        return RequestOptions.bitmapTransform(new MultiTransformation<>(scale,
                new RoundedCornersTransformation(radiusPx, 0, cornerType)));
    }

    /**
     * @return Glide for the context, or null when it belongs to a screen that is closing or
     * closed
     */
    private static RequestManager with(Context context) {
        if (context == null) {
            return null;
        }
        Activity activity = findActivity(context);
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            return null;
        }
        return Glide.with(context);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
