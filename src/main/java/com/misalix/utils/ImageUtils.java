package com.misalix.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writing pictures (and videos) to files and to the phone's gallery.
 */
public class ImageUtils {

    /**
     * Writes the bitmap as a JPEG (best quality) to the path, replacing what is there.
     *
     * @return the file written
     * @throws IOException if it cannot be written; the caller then has no picture to send
     */
    public static File saveBitmapFile(Bitmap bitmap, String filePath) throws IOException {
        File file = new File(filePath);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(file))) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                throw new IOException("cannot encode the picture");
            }
        }
        return file;
    }

    /**
     * Copies a file into the phone's gallery: pictures into Pictures, videos (a "video/" MIME
     * type) into Movies. Before Android 10 this needs the storage permission, which the callers
     * ask for.
     *
     * @param fileName name shown in the gallery, with its extension
     * @return the gallery entry
     * @throws IOException if the gallery refuses the entry or the copy fails
     */
    public static Uri saveFileToGallery(Context context, File source, String fileName, String mimeType) throws IOException {
        boolean video = mimeType != null && mimeType.startsWith("video/");
        String folder = video ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES;
        Uri collection = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        if (FileProvider7.isAndroidQ()) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, folder);
            // Hidden from other apps until the copy is complete.
            values.put(MediaStore.MediaColumns.IS_PENDING, 1);
        } else {
            File dir = Environment.getExternalStoragePublicDirectory(folder);
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            values.put(MediaStore.MediaColumns.DATA, new File(dir, fileName).getAbsolutePath());
        }
        Uri uri = resolver.insert(collection, values);
        if (uri == null) {
            throw new IOException("the gallery refused " + fileName);
        }
        try (InputStream in = new FileInputStream(source);
             OutputStream out = resolver.openOutputStream(uri)) {
            if (out == null) {
                throw new IOException("cannot write " + uri);
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            resolver.delete(uri, null, null);
            throw e;
        }
        if (FileProvider7.isAndroidQ()) {
            ContentValues done = new ContentValues();
            done.put(MediaStore.MediaColumns.IS_PENDING, 0);
            resolver.update(uri, done, null, null);
        }
        return uri;
    }
}
