package com.misalix.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.misalix.R;

import java.io.File;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Saving a picture from the network into the phone's gallery, off the main thread.
 */
public class RxSaveImage {

    /**
     * Downloads the picture (through Glide's cache, so a picture on screen is not fetched again)
     * and puts it into the gallery as fileName.jpg, then tells the user how it went. The caller
     * has the storage permission already.
     */
    public static void saveSingleImage(Context context, String url, String fileName) {
        if (context == null || StringUtils.isBlank(url)) {
            return;
        }
        final Context appContext = context.getApplicationContext();
        Observable.fromCallable(() -> {
            File file = Glide.with(appContext).asFile().load(url).submit().get();
            ImageUtils.saveFileToGallery(appContext, file, fileName + ".jpg", "image/jpeg");
            return true;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(saved -> ToastUtils.showShortCenterToast(appContext.getString(R.string.core_image_saved)),
                        throwable -> {
                            throwable.printStackTrace();
                            ToastUtils.showShortCenterToast(appContext.getString(R.string.core_save_failed));
                        });
    }
}
