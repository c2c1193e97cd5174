package com.misalix.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Colour resources, read the same way on every API level.
 */
public class GetColorUtil {

    public static int getColor(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }
}
