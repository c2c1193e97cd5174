package com.misalix.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import java.io.File;
import java.io.IOException;

/**
 * Saving what a view shows as a picture.
 */
public class ViewUtils {

    /**
     * Draws the view as it is laid out now and puts the picture into the gallery, e.g. the
     * authorisation certificate.
     *
     * @return true if the picture was saved
     */
    public static boolean saveView(Activity activity, View view) {
        if (activity == null || view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return false;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // JPEG has no transparency: a transparent background would turn black.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        String name = "IMG_" + System.currentTimeMillis() + ".jpg";
        try {
            File file = ImageUtils.saveBitmapFile(bitmap, new File(activity.getCacheDir(), name).getPath());
            ImageUtils.saveFileToGallery(activity, file, name, "image/jpeg");
            file.delete();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            bitmap.recycle();
        }
    }
}
