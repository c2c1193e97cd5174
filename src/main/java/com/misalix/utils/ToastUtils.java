package com.misalix.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import com.misalix.MyApplication;

/**
 * Toasts on the app context, so they can be shown from any screen, presenter or callback. A new
 * toast replaces the one still showing instead of queueing behind it. Calls from a background
 * thread are moved to the main thread. An empty text shows nothing.
 */
public class ToastUtils {

    private static Toast sToast;

    public static void showShortToast(String text) {
        show(text, Toast.LENGTH_SHORT, false);
    }

    public static void showShortCenterToast(String text) {
        show(text, Toast.LENGTH_SHORT, true);
    }

    public static void showLongCenterToast(String text) {
        show(text, Toast.LENGTH_LONG, true);
    }

    private static void show(final String text, final int duration, final boolean center) {
        if (StringUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> show(text, duration, center));
            return;
        }
        Context context = MyApplication.getmAppContext();
        if (context == null) {
            return;
        }
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(context, text, duration);
        if (center) {
            sToast.setGravity(Gravity.CENTER, 0, 0);
        }
        sToast.show();
    }
}
