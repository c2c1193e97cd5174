/*
 * Replacement for the unserved library com.shuyu.gsyvideoplayer (GSYVideoPlayer): the settings of a
 * video, given to a player with build(player).
 */
package com.shuyu.gsyvideoplayer.builder;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoOptionBuilder {

    private String mUrl;
    private boolean mLooping;
    private long mSeekOnStart;
    private int mDismissControlTime = 2500;
    private boolean mShowFullAnimation;
    private boolean mAutoFullWithSize;
    private GSYSampleCallBack mCallBack;

    public GSYVideoOptionBuilder setUrl(String url) {
        mUrl = url;
        return this;
    }

    public GSYVideoOptionBuilder setLooping(boolean looping) {
        mLooping = looping;
        return this;
    }

    /** Milliseconds to start the video at. */
    public GSYVideoOptionBuilder setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
        return this;
    }

    /** Milliseconds after which the controls hide while playing; 0 keeps them. */
    public GSYVideoOptionBuilder setDismissControlTime(int dismissControlTime) {
        mDismissControlTime = dismissControlTime;
        return this;
    }

    /** Fade the fullscreen player in. */
    public GSYVideoOptionBuilder setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
        return this;
    }

    /** Keep a video taller than wide upright in fullscreen (OrientationUtils.resolveByClick). */
    public GSYVideoOptionBuilder setAutoFullWithSize(boolean autoFullWithSize) {
        mAutoFullWithSize = autoFullWithSize;
        return this;
    }

    public GSYVideoOptionBuilder setVideoAllCallBack(GSYSampleCallBack callBack) {
        mCallBack = callBack;
        return this;
    }

    /** Gives the settings to the player; startPlayLogic() then plays. */
    public void build(StandardGSYVideoPlayer player) {
        player.setUp(mUrl);
        player.setLooping(mLooping);
        player.setSeekOnStart(mSeekOnStart);
        player.setDismissControlTime(mDismissControlTime);
        player.setShowFullAnimation(mShowFullAnimation);
        player.setAutoFullWithSize(mAutoFullWithSize);
        player.setVideoAllCallBack(mCallBack);
    }
}
