package com.misalix.utils;

import android.os.SystemClock;

/**
 * Guards against repeated taps: check() answers true for a tap that comes within
 * MIN_CLICK_DELAY_TIME of the last accepted one, and the caller then drops it. One clock is
 * shared by the whole app, so a second button tapped right after the first is dropped too.
 */
public class DoubleClickUtils {

    /**
     * Shortest time between two accepted taps, in milliseconds.
     */
    private static final long MIN_CLICK_DELAY_TIME = 500;

    /**
     * Starts a full interval in the past so that the very first tap is accepted even right after
     * boot.
     */
    private static long lastClickTime = -MIN_CLICK_DELAY_TIME;

    /**
     * @return true if this tap is a repeat to be dropped, false if it is accepted (and becomes
     * the last accepted tap)
     */
    public static synchronized boolean check() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
