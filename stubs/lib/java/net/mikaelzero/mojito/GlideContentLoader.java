/*
 * Replacement for the unserved library net.mikaelzero.mojito (image preview): one picture page of
 * the viewer: a zoomable PhotoView (the served photoview 1.2.4). A picture on the web is downloaded
 * into the cache folder first, its progress shown by the page's IProgress.
 */
package net.mikaelzero.mojito;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import net.mikaelzero.mojito.interfaces.IProgress;
import net.mikaelzero.mojito.interfaces.OnMojitoViewCallback;
import net.mikaelzero.mojito.loader.ContentLoader;
import net.mikaelzero.mojito.loader.OnLongTapCallback;
import net.mikaelzero.mojito.loader.OnTapCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import uk.co.senab.photoview.PhotoView;

class GlideContentLoader implements ContentLoader {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final GlideLoadFactory mFactory;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private int mPosition;
    private IProgress mProgress;
    private Drawable mPlaceholder;
    private FrameLayout mPage;
    private PhotoView mPhotoView;

    GlideContentLoader(GlideLoadFactory factory) {
        mFactory = factory;
    }

    /** Called by the viewer before init: the page's number, loading display and small picture. */
    void prepare(int position, IProgress progress, Drawable placeholder) {
        mPosition = position;
        mProgress = progress;
        mPlaceholder = placeholder;
    }

    @Override
    public void init(Context context, String thumbImg, String originImg, OnMojitoViewCallback callback) {
        mPage = new FrameLayout(context);
        mPhotoView = new PhotoView(context);
        mPhotoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mPage.addView(mPhotoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (mPlaceholder != null) {
            mPhotoView.setImageDrawable(mPlaceholder);
        }
        if (thumbImg != null) {
            mFactory.loadSillContent(mPhotoView, toUri(thumbImg));
        }
        if (mProgress != null) {
            mProgress.attach(mPage);
        }
        load(context, originImg);
    }

    private void load(Context context, String origin) {
        if (origin == null || origin.isEmpty()) {
            mFactory.loadContentFail(mPhotoView, mPosition);
            return;
        }
        if (!origin.startsWith("http://") && !origin.startsWith("https://")) {
            mFactory.loadSillContent(mPhotoView, toUri(origin));
            return;
        }
        final File file = new File(new File(context.getCacheDir(), "mojito"), md5(origin));
        if (file.isFile()) {
            mFactory.loadSillContent(mPhotoView, Uri.fromFile(file));
            return;
        }
        if (mProgress != null) {
            mProgress.onStart();
        }
        new Thread(() -> {
            try {
                download(origin, file);
                mMainHandler.post(() -> {
                    if (mProgress != null) {
                        mProgress.onFinish();
                    }
                    mFactory.loadSillContent(mPhotoView, Uri.fromFile(file));
                });
            } catch (IOException | RuntimeException e) {
                file.delete();
                mMainHandler.post(() -> {
                    if (mProgress != null) {
                        mProgress.onFailed();
                    }
                    mFactory.loadContentFail(mPhotoView, mPosition);
                });
            }
        }, "mojito-download").start();
    }

    private void download(String url, File file) throws IOException {
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Can't create " + dir);
        }
        File partial = new File(file.getPath() + ".part");
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            long total = body.contentLength();
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(partial)) {
                byte[] buffer = new byte[16 * 1024];
                long done = 0;
                int lastPercent = -1;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    if (total > 0 && mProgress != null) {
                        final int percent = (int) (done * 100 / total);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            mMainHandler.post(() -> mProgress.onProgress(percent));
                        }
                    }
                }
            }
        }
        if (!partial.renameTo(file)) {
            throw new IOException("Can't keep " + file);
        }
    }

    private static Uri toUri(String pathOrUri) {
        return pathOrUri.startsWith("/") ? Uri.fromFile(new File(pathOrUri)) : Uri.parse(pathOrUri);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            return String.valueOf(text.hashCode());
        }
    }

    @Override
    public View providerRealView() {
        return mPhotoView;
    }

    @Override
    public View providerView() {
        return mPage;
    }

    @Override
    public void onTapCallback(OnTapCallback tapCallback) {
        mPhotoView.setOnViewTapListener((view, x, y) -> tapCallback.onTap(view, x, y));
    }

    @Override
    public void onLongTapCallback(OnLongTapCallback longTapCallback) {
        mPhotoView.setOnLongClickListener(view -> {
            longTapCallback.onLongTap(view, view.getWidth() / 2f, view.getHeight() / 2f);
            return true;
        });
    }

    @Override
    public boolean dispatchTouchEvent(boolean canScroll, boolean canDrag, boolean isHMore, boolean isVMore) {
        return false;
    }

    /** A page scrolled away loses its zoom. */
    @Override
    public void pageChange(boolean isHidden) {
        if (isHidden) {
            backToNormal();
        }
    }

    @Override
    public void loadAnimFinish() {
    }

    @Override
    public boolean useTransitionApi() {
        return false;
    }

    @Override
    public boolean needReBuildSize() {
        return false;
    }

    /** Pictures over three times as tall as wide read as long pictures. */
    @Override
    public boolean isLongImage(int imgWidth, int imgHeight) {
        return imgHeight > imgWidth * 3;
    }

    @Override
    public RectF getDisplayRect() {
        RectF rect = mPhotoView.getDisplayRect();
        return rect != null ? rect : new RectF();
    }

    @Override
    public void backToNormal() {
        if (mPhotoView.getScale() != 1f) {
            mPhotoView.setScale(1f);
        }
    }

    @Override
    public void beginBackToMin(boolean isLongImage) {
    }

    @Override
    public void dragging(int viewHeight, int type, float percent) {
    }
}
