package com.misalix.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

/**
 * Whether the screen has a notch (display cutout) that content drawn under the status bar must
 * keep clear of.
 */
public class NotchScreenUtils {

    /**
     * Android 9 and later report the cutout through the window insets, which exist once the
     * activity's window is attached; earlier versions have no common way and count as no notch.
     */
    public static boolean hasNotchScreen(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        View decorView = activity.getWindow().getDecorView();
        WindowInsets insets = decorView.getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }
}
