package com.misalix.utils;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Where the camera writes a photo taken for the app: from Android 10 (Q) a new picture in the
 * gallery, before that a file of the app handed to the camera through the app's FileProvider
 * (file:// URIs may not leave the app from Android 7).
 */
public class FileProvider7 {

    /**
     * Authority suffix of the app's FileProvider; the manifest declares the provider as
     * {@code ${applicationId}.fileProvider} with the paths of res/xml/core_file_paths.xml.
     */
    private static final String AUTHORITY_SUFFIX = ".fileProvider";

    public static boolean isAndroidQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /**
     * Android 10 and later: a new, empty picture in the gallery for the camera to fill.
     *
     * @return its content URI, or null if the gallery refused it
     */
    public static Uri createImageUri(Context context) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, newImageName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        if (isAndroidQ()) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        }
        try {
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            // No shared storage to put it on.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Before Android 10: a new, empty file in the app's pictures folder for the camera to fill.
     *
     * @return the file, or null if it could not be made
     */
    public static File createImageFile(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, newImageName());
        try {
            if (!file.exists() && !file.createNewFile()) {
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }

    /**
     * A URI of the file that another app (the camera) may write to.
     */
    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + AUTHORITY_SUFFIX, file);
        }
        return Uri.fromFile(file);
    }

    private static String newImageName() {
        return "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".jpg";
    }
}
