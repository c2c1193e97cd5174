package com.misalix.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp to pixel conversion, rounded to the nearest pixel.
 */
public class PixelUtil {

    /**
     * With the density of the given context.
     */
    public static int dp2px(float value, Context context) {
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        return (int) (value * resources.getDisplayMetrics().density + 0.5f);
    }

    /**
     * With the system density, for code that has no context at hand.
     */
    public static int dp2px(float value) {
        return (int) (value * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
