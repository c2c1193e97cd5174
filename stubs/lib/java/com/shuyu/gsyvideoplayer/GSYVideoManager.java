/*
 * Replacement for the unserved library com.shuyu.gsyvideoplayer (GSYVideoPlayer): the one
 * MediaPlayer all players share (one video plays at a time), and the fullscreen player if one is
 * shown.
 */
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {

    private static GSYVideoManager sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private MediaPlayer mPlayer;
    private GSYMediaPlayerListener mListener;
    private Surface mSurface;
    private StandardGSYVideoPlayer mFullPlayer;

    private GSYVideoManager() {
    }

    public static synchronized GSYVideoManager instance() {
        if (sInstance == null) {
            sInstance = new GSYVideoManager();
        }
        return sInstance;
    }

    /** Stops and releases the video playing, if any. */
    public static void releaseAllVideos() {
        instance().release();
    }

    /**
     * Leaves fullscreen if a fullscreen player is shown in the context's activity.
     *
     * @return true if it was (the back press is then used up)
     */
    public static boolean backFromWindowFull(Context context) {
        GSYVideoManager manager = instance();
        StandardGSYVideoPlayer full = manager.mFullPlayer;
        if (full == null || activityOf(full.getContext()) != activityOf(context)) {
            return false;
        }
        full.clearFullscreenLayout();
        return true;
    }

    /**
     * Releases the video playing and starts preparing url for listener, which hears onPrepared
     * when it can start.
     */
    public void prepare(Context context, String url, boolean looping, GSYMediaPlayerListener listener) {
        release();
        mListener = listener;
        final MediaPlayer player = new MediaPlayer();
        mPlayer = player;
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build());
        player.setLooping(looping);
        player.setOnPreparedListener(mp -> {
            if (mp == mPlayer && mListener != null) {
                mListener.onPrepared();
            }
        });
        player.setOnCompletionListener(mp -> {
            if (mp == mPlayer && mListener != null) {
                mListener.onAutoCompletion();
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            if (mp == mPlayer && mListener != null) {
                mListener.onError(what, extra);
            }
            return true;
        });
        player.setOnVideoSizeChangedListener((mp, width, height) -> {
            if (mp == mPlayer && mListener != null) {
                mListener.onVideoSizeChanged(width, height);
            }
        });
        try {
            player.setDataSource(context.getApplicationContext(), Uri.parse(url));
            if (mSurface != null) {
                player.setSurface(mSurface);
            }
            player.prepareAsync();
        } catch (Exception e) {
            // An unusable address or file: the listener hears it as a play error.
            mMainHandler.post(() -> {
                if (player == mPlayer && mListener != null) {
                    mListener.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
                }
            });
        }
    }

    /** The MediaPlayer of the video loaded, or null. */
    public MediaPlayer getPlayer() {
        return mPlayer;
    }

    /** The player view showing the video loaded, or null. */
    public GSYMediaPlayerListener listener() {
        return mListener;
    }

    /** Hands the video to another player view (entering or leaving fullscreen). */
    public void setListener(GSYMediaPlayerListener listener) {
        mListener = listener;
    }

    /** Where the video is drawn; null while the view showing it has no surface. */
    public void setDisplay(Surface surface) {
        mSurface = surface;
        if (mPlayer != null) {
            try {
                mPlayer.setSurface(surface);
            } catch (IllegalStateException e) {
                // The player was released meanwhile.
            }
        }
    }

    public StandardGSYVideoPlayer getFullPlayer() {
        return mFullPlayer;
    }

    public void setFullPlayer(StandardGSYVideoPlayer fullPlayer) {
        mFullPlayer = fullPlayer;
    }

    private void release() {
        GSYMediaPlayerListener listener = mListener;
        mListener = null;
        if (mPlayer != null) {
            MediaPlayer player = mPlayer;
            mPlayer = null;
            try {
                player.reset();
            } catch (IllegalStateException e) {
                // Released anyway below.
            }
            player.release();
        }
        if (listener != null) {
            listener.onVideoReset();
        }
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
