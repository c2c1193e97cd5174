package com.misalix.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * For a permission the user refused with "don't ask again": the app can only send the user to its
 * settings page.
 */
public class PermissionUtils {

    /**
     * Tells the user which permission is missing, then opens the app's system settings page where
     * it can be granted.
     *
     * @param message what the permission is needed for, e.g. the storage text
     */
    public static void getAppDetailSettingIntent(Context context, String message) {
        if (context == null) {
            return;
        }
        ToastUtils.showLongCenterToast(message);
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
