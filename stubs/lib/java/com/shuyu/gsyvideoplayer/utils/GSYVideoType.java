/*
 * Replacement for the unserved library com.shuyu.gsyvideoplayer (GSYVideoPlayer): how the players
 * scale the picture.
 */
package com.shuyu.gsyvideoplayer.utils;

public final class GSYVideoType {

    /** The whole picture, in its own proportions, as large as the player allows. */
    public static final int SCREEN_TYPE_DEFAULT = 0;

    private static int sShowType = SCREEN_TYPE_DEFAULT;

    private GSYVideoType() {
    }

    public static void setShowType(int showType) {
        sShowType = showType;
    }

    public static int getShowType() {
        return sShowType;
    }
}
