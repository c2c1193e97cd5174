/*
 * Measures the display and system bars in pixels and converts between dp and pixels. Width and
 * height come from the WindowManager's default display, and status and navigation bar heights come
 * from internal framework dimension resources found by reflection. The soft-button height is the
 * gap between real and usable display metrics. The methods keep no state and can be called in any
 * order; getHeight reads the application instance instead of a passed context.
 */
package com.misalix.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

import com.misalix.MyApplication;

import java.lang.reflect.Field;

public class ScreenUtils {

    /**
     * Return the width of screen, in pixel.
     *
     * @param context the context
     * @return the width of screen, in pixel
     */
    public static int getScreenWidth(Context context) {
        // Some contexts may have no WindowManager; -1 then means no size could be read, so callers
        // must treat a negative value as unknown.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return -1;
        }
        Point point = new Point();
        // From API 17, getRealSize gives the full physical size including the system bars; older
        // releases only have getSize, which leaves them out.
        if (Build.VERSION.SDK_INT >= 17) {
            wm.getDefaultDisplay().getRealSize(point);
        } else {
            wm.getDefaultDisplay().getSize(point);
        }

        return point.x;
    }

    /**
     * Return the height of screen, in pixel.
     *
     * @param context the context
     * @return the height of screen, in pixel
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return -1;
        }
        Point point = new Point();
        if (Build.VERSION.SDK_INT >= 17) {
            wm.getDefaultDisplay().getRealSize(point);
        } else {
            wm.getDefaultDisplay().getSize(point);
        }

        return point.y;
    }


    /**
     * Return the density of screen.
     *
     * @param context the context
     * @return the density of screen
     */
    public static float getScreenDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * Convert dp to pixel
     */
    public static int dp2px(float value) {
        // Uses the system density, so no Context is needed; adding 0.5 before truncating rounds to
        // nearest, e.g. 10dp at density 2.75 gives 27.5 + 0.5, so 28px.
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (value * scale + 0.5f);
    }

    /**
     * Convert pixel to dp
     */
    public static int px2dp(float value) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // The same rounding in reverse: 100px at density 2.75 gives 36.36 + 0.5, which truncates
        // to 36dp.
        return (int) (value / scale + 0.5f);
    }

    public static int getHeight() {
        WindowManager windowManager = (WindowManager) MyApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics out = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(out);
        return out.heightPixels;
    }

    public static int getSoftButtonsBarHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        // Real metrics include the soft buttons and usable metrics do not, so the gap is the bar
        // height, e.g. 2340 - 2208 = 132px; with no gap the result is 0.
        return realHeight > usableHeight ? realHeight - usableHeight : 0;
    }

    public static int getStatusBarHeight(Context context) {
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        int resourceId = 0, statusBarHeight = 0;
        try {
            // The internal dimen class keeps resource ids as int fields; the field value is the
            // id, which getDimensionPixelSize turns into pixels. Any failure leaves the height at
            // 0.
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            resourceId = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    //获取NavigationBar的高度
    public static int getNavigationBarHeight(Context context) {
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        int resourceId = 0, navigationBarHeight = 0;
        try {
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("navigation_bar_height");
            resourceId = Integer.parseInt(field.get(obj).toString());
            navigationBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return navigationBarHeight;
    }

    public int getActionBarHeight(Context context) {
        int actionBarHeight = 0;
        TypedValue tv = new TypedValue();
        // Resolves the theme's actionBarSize and converts its complex dimension to pixels; 0 if
        // the theme lacks it. It is non-static, so it needs an instance.
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        return actionBarHeight;
    }

}
