package com.misalix.utils;

import android.Manifest;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.misalix.R;
import com.misalix.model.resp.cancellation.VoucherRespModel;
import com.misalix.widget.dialog.SaveImageDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import net.mikaelzero.mojito.Mojito;
import net.mikaelzero.mojito.impl.DefaultPercentProgress;
import net.mikaelzero.mojito.impl.SimpleMojitoViewCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen viewer of pictures (payment vouchers and the like), paged through the whole list.
 * Where the user may keep the pictures (canSave), a long press offers to save the current one to
 * the gallery, as the material and course viewers do.
 */
public class CheckBigImageUtils {

    /**
     * Opens the viewer at position; the pictures grow out of, and shrink back into, their cells
     * in recyclerView (the image views with id imageViewId).
     */
    public static void checkBigImage(Context context, List<?> urls, int position, RecyclerView recyclerView,
                                     int imageViewId, boolean canSave) {
        if (context == null || urls == null || urls.isEmpty()) {
            return;
        }
        if (recyclerView == null) {
            checkBigImageNoView(context, urls, canSave);
            return;
        }
        List<String> list = toUrls(urls);
        int current = Math.max(0, Math.min(position, list.size() - 1));
        Mojito.with(context).urls(list)
                .position(current, 0, 0)
                .views(recyclerView, imageViewId)
                .autoLoadTarget(false)
                .setProgressLoader(DefaultPercentProgress::new)
                .setOnMojitoListener(callback(list, canSave))
                .start();
    }

    /**
     * Opens the viewer at the first picture, without a source view to grow out of.
     */
    public static void checkBigImageNoView(Context context, List<?> urls, boolean canSave) {
        if (context == null || urls == null || urls.isEmpty()) {
            return;
        }
        List<String> list = toUrls(urls);
        Mojito.with(context).urls(list)
                .position(0, 0, 0)
                .autoLoadTarget(false)
                .setProgressLoader(DefaultPercentProgress::new)
                .setOnMojitoListener(callback(list, canSave))
                .start();
    }

    /**
     * The adapters hand over their data untyped; their items are the pictures' URLs, or an upload
     * grid's items, whose pictures are their images (the add-photo slot has none).
     */
    private static List<String> toUrls(List<?> items) {
        List<String> urls = new ArrayList<>(items.size());
        for (Object item : items) {
            if (item instanceof VoucherRespModel) {
                if (((VoucherRespModel) item).getItemType() == 1) {
                    urls.add(((VoucherRespModel) item).getImgUrl());
                }
            } else {
                urls.add(item == null ? "" : item.toString());
            }
        }
        return urls;
    }

    private static SimpleMojitoViewCallback callback(List<String> urls, boolean canSave) {
        return new SimpleMojitoViewCallback() {
            @Override
            public void onLongClick(FragmentActivity activity, View view, float x, float y, int index) {
                super.onLongClick(activity, view, x, y, index);
                if (!canSave || activity == null || index < 0 || index >= urls.size()) {
                    return;
                }
                new SaveImageDialog.Builder(activity).setSelect(dialog -> {
                    dialog.dismiss();
                    new RxPermissions(activity).requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(permission -> {
                                if (permission.granted) {
                                    String url = urls.get(index);
                                    RxSaveImage.saveSingleImage(activity, url,
                                            MD5Utils.get32MD5Str(url + System.currentTimeMillis()));
                                } else if (!permission.shouldShowRequestPermissionRationale) {
                                    PermissionUtils.getAppDetailSettingIntent(activity,
                                            activity.getString(R.string.permission_storage_image));
                                }
                            });
                }).show();
            }
        };
    }
}
