/*
 * Replacement for the unserved library com.shuyu.gsyvideoplayer (GSYVideoPlayer): the caller's
 * listener on a player. Each method does nothing here; callers override what they need. The
 * objects are the player that calls.
 */
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack {

    /** The video is ready and starts playing. */
    public void onPrepared(String url, Object... objects) {
    }

    public void onAutoComplete(String url, Object... objects) {
    }

    public void onPlayError(String url, Object... objects) {
    }

    public void onEnterFullscreen(String url, Object... objects) {
    }

    /** Fullscreen was left (through the player's own buttons or GSYVideoManager.backFromWindowFull). */
    public void onQuitFullscreen(String url, Object... objects) {
    }
}
