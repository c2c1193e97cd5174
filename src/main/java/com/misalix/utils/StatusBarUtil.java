package com.misalix.utils;

import android.content.Context;

/**
 * Status bar measures, for the spacer views that the screens put above their own title.
 */
public class StatusBarUtil {

    /**
     * @return the height of the system status bar in pixels, 0 if the system does not say
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
