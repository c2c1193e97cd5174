/*
 * Replacement for the unserved library com.shuyu.gsyvideoplayer (GSYVideoPlayer): what the player
 * view showing the video hears from GSYVideoManager's MediaPlayer (on the main thread).
 */
package com.shuyu.gsyvideoplayer.listener;

public interface GSYMediaPlayerListener {

    /** The video is ready to play. */
    void onPrepared();

    /** The video played to its end (never while looping). */
    void onAutoCompletion();

    void onError(int what, int extra);

    void onVideoSizeChanged(int width, int height);

    /** The video was released (another one was started, or all were released). */
    void onVideoReset();
}
