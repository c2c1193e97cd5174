/*
 * Vibrates the device once for the given number of milliseconds through the app context, and does
 * nothing when there is no context or the device has no vibrator.
 */
package com.misalix.utils;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.misalix.MyApplication;

/**
 * A short vibration, e.g. when a code has been scanned. Needs the VIBRATE permission.
 */
public class VibrateUtils {

    public static void vibrate(long milliseconds) {
        Context context = MyApplication.getmAppContext();
        if (context == null) {
            return;
        }
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        // Android 8.0 (API 26) and later take a VibrationEffect at the default strength; older
        // versions take the duration alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(milliseconds);
        }
    }
}
