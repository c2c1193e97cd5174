/*
 * Keeps app-wide values in a private SharedPreferences file separate from the one SpfUtils uses.
 * SpfUtils.clearAll wipes only its own file, so these values survive it. The stored values are
 * update and binding dates, a version name, a first-open flag, and agreement and privacy texts.
 * Each getter reopens the file and returns a default for an unset key. Each setter writes
 * asynchronously with apply, and later reads in this process see the new value at once.
 */
package com.misalix.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SpfNoClearUtils {

    /**
     * File name shared by every accessor here; renaming it orphans all values already saved under
     * the old name.
     */
    private static String REFRESH_NAME = "refresh_date";

    //更新时间
    public static void putUpdateDate(Context context, String updateDate) {
        SharedPreferences sp = context.getSharedPreferences(REFRESH_NAME, Context.MODE_PRIVATE);
        sp.edit().putString("updateDate", updateDate).apply();
    }

    public static String getUpdateDate(Context context) {
        SharedPreferences sp = context.getSharedPreferences(REFRESH_NAME, Context.MODE_PRIVATE);
        return sp.getString("updateDate", "");
    }

    //绑定微信时间
    public static void putBindWechatDate(Context context, String bindWechat) {
        SharedPreferences sp = context.getSharedPreferences(REFRESH_NAME, Context.MODE_PRIVATE);
        sp.edit().putString("bindWechatDate", bindWechat).apply();
    }

    public static String getBindWechatDate(Context context) {
        SharedPreferences sp = context.getSharedPreferences(REFRESH_NAME, Context.MODE_PRIVATE);
        return sp.getString("bindWechatDate", "");
    }

    public static void putVersionName(Context context, String versionName) {
        SharedPreferences sp = context.getSharedPreferences(REFRESH_NAME, Context.MODE_PRIVATE);
        sp.edit().putString("versionName", versionName).apply();
    }

    public static String getVersionName(Context context) {
        SharedPreferences sp = context.getSharedPreferences(REFRESH_NAME, Context.MODE_PRIVATE);
        // When no version has been saved, this fixed default is returned rather than an empty
        // string.
        return sp.getString("versionName", "2.1.4");
    }

    //第一次打开
    public static void putIsFirstOpen(Context context, boolean isFirstOpen) {
        SharedPreferences sp = context.getSharedPreferences(REFRESH_NAME, Context.MODE_PRIVATE);
        sp.edit().putBoolean("isFirstOpen", isFirstOpen).apply();
    }

    public static boolean isFirstOpen(Context context) {
        SharedPreferences sp = context.getSharedPreferences(REFRESH_NAME, Context.MODE_PRIVATE);
        // Defaults to true, so a fresh install counts as first open until putIsFirstOpen(false) is
        // stored.
        return sp.getBoolean("isFirstOpen", true);
    }

    //协议
    public static void putUserAgreement(Context context, String agreement) {
        SharedPreferences sp = context.getSharedPreferences(REFRESH_NAME, Context.MODE_PRIVATE);
        sp.edit().putString("userAgreement", agreement).apply();
    }

    public static String getUserAgreement(Context context) {
        SharedPreferences sp = context.getSharedPreferences(REFRESH_NAME, Context.MODE_PRIVATE);
        return sp.getString("userAgreement", "");
    }

    public static void putPrivacyPolicy(Context context, String policy) {
        SharedPreferences sp = context.getSharedPreferences(REFRESH_NAME, Context.MODE_PRIVATE);
        sp.edit().putString("privacyPolicy", policy).apply();
    }

    public static String getPrivacyPolicy(Context context) {
        SharedPreferences sp = context.getSharedPreferences(REFRESH_NAME, Context.MODE_PRIVATE);
        return sp.getString("privacyPolicy", "");
    }

}
