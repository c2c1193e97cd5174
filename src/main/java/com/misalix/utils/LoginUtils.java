package com.misalix.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Checks for the sign-in screens, e.g. whether WeChat is there to sign in with.
 */
public class LoginUtils {

    /**
     * @param packageName e.g. "com.tencent.mm" for WeChat
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || StringUtils.isBlank(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
