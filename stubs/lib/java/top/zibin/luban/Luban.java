/*
 * Replacement for the unserved library top.zibin.luban (Luban image compression): decodes the
 * picture scaled down with BitmapFactory's inSampleSize, turns it upright, and writes it as a JPEG
 * into the app's cache folder.
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Usage: {@code Luban.with(context).load(path).get()}. get() blocks: call it off the main thread.
 */
public class Luban {

    /** Neither side of a compressed picture is longer than this (before the halving stops). */
    private static final int MAX_SIDE = 1280;
    private static final int JPEG_QUALITY = 75;
    /** JPEGs at most this large (bytes), upright and small enough, are copied, not recompressed. */
    private static final long IGNORE_BELOW = 100 * 1024;

    private final Context mContext;
    private final List<String> mPaths = new ArrayList<>();

    private Luban(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(String path) {
        mPaths.add(path);
        return this;
    }

    /**
     * Compresses every loaded picture and returns the new files, in the order loaded.
     *
     * @throws IOException when a picture can't be read or decoded, or the file can't be written
     */
    public List<File> get() throws IOException {
        List<File> files = new ArrayList<>();
        for (String path : mPaths) {
            files.add(compress(path));
        }
        return files;
    }

    private File compress(String path) throws IOException {
        File source = path != null ? new File(path) : null;
        if (source == null || !source.isFile()) {
            throw new IOException("No picture at " + path);
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("Not a picture: " + path);
        }

        int degrees = rotationOf(path);
        File target = newTargetFile();
        if ("image/jpeg".equals(bounds.outMimeType) && source.length() <= IGNORE_BELOW && degrees == 0
                && Math.max(bounds.outWidth, bounds.outHeight) <= MAX_SIDE) {
            copy(source, target);
            return target;
        }

        // inSampleSize halves both sides until the longer side fits MAX_SIDE: a 4000x3000 photo is
        // decoded at 1000x750 (sample 4).
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("Can't decode " + path);
        }
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (rotated != bitmap) {
                bitmap.recycle();
                bitmap = rotated;
            }
        }
        try (OutputStream out = new FileOutputStream(target)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
                throw new IOException("Can't write " + target);
            }
        } finally {
            bitmap.recycle();
        }
        return target;
    }

    /** The rotation the camera noted in the JPEG's EXIF data, in degrees; 0 if none. */
    private static int rotationOf(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    private File newTargetFile() throws IOException {
        File dir = new File(mContext.getCacheDir(), "luban_disk_cache");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Can't create " + dir);
        }
        return File.createTempFile(String.valueOf(System.currentTimeMillis()), ".jpg", dir);
    }

    private static void copy(File from, File to) throws IOException {
        try (InputStream in = new FileInputStream(from);
             OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
