/*
 * Replacement for the unserved library com.shuyu.gsyvideoplayer (GSYVideoPlayer): a video player
 * view. It inflates the layout its subclass names (getLayoutId()), draws the video of
 * GSYVideoManager's MediaPlayer on a TextureView in the layout's surface_container, and runs the
 * layout's controls: start, fullscreen, back, title, and where present progress, current, total,
 * loading, layout_top and layout_bottom.
 */
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.misalix.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import java.util.Locale;

/**
 * Set up with GSYVideoOptionBuilder.build(player), then startPlayLogic(). startWindowFullscreen
 * shows a second player of the same class (made with the (Context, Boolean) constructor) over the
 * whole activity; getCurrentPlayer() is that one until fullscreen is left.
 */
public class StandardGSYVideoPlayer extends FrameLayout implements GSYMediaPlayerListener {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    /**
     * The library's buffering state, 3 (CURRENT_STATE_PLAYING_BUFFERING_START), has no constant
     * here and is never entered, because this stub does not report buffering while a video plays.
     */
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    private static final int PROGRESS_INTERVAL = 300;
    private static final int GESTURE_NONE = 0;
    private static final int GESTURE_SEEK = 1;
    private static final int GESTURE_BRIGHTNESS = 2;
    private static final int GESTURE_VOLUME = 3;

    protected View mStartButton;
    protected int mCurrentState = CURRENT_STATE_NORMAL;

    protected ViewGroup mTextureViewGroup;
    protected ImageView mFullscreenButton;
    protected ImageView mBackButton;
    protected TextView mTitleTextView;
    protected SeekBar mProgressBar;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;
    protected View mLoadingProgressBar;
    protected View mTopContainer;
    protected View mBottomContainer;

    private String mUrl;
    private boolean mLooping;
    private long mSeekOnStart;
    private int mDismissControlTime = 2500;
    private boolean mShowFullAnimation;
    private boolean mAutoFullWithSize;
    private GSYSampleCallBack mCallBack;
    private boolean mIsTouchWiget = true;
    private int mEnlargeImageRes;
    private int mShrinkImageRes;
    private int mVideoWidth;
    private int mVideoHeight;

    private final boolean mIfCurrentIsFullscreen;
    /** On the normal player: the fullscreen player while one is shown. */
    private StandardGSYVideoPlayer mFullPlayer;
    /** On a fullscreen player: the normal player it stands for. */
    private StandardGSYVideoPlayer mSmallPlayer;
    private boolean mHidActionBar;
    private boolean mHidStatusBar;

    private VideoTextureView mTextureView;
    private Surface mSurface;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                mHandler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };
    private final Runnable mHideControlsTask = () -> setControlsVisible(false);

    private final OnTouchListener mGestures = new OnTouchListener() {
        private float mDownX;
        private float mDownY;
        private int mGesture;
        private int mSeekStart;
        private int mSeekTarget;
        private float mBrightnessStart;
        private int mVolumeStart;
        private Dialog mBrightnessDialog;

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = event.getX();
                    mDownY = event.getY();
                    mGesture = GESTURE_NONE;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    move(view, event.getX() - mDownX, event.getY() - mDownY);
                    return true;
                case MotionEvent.ACTION_UP:
                    if (mGesture == GESTURE_NONE) {
                        setControlsVisible(!areControlsVisible());
                    } else if (mGesture == GESTURE_SEEK) {
                        MediaPlayer player = activePlayer();
                        if (player != null) {
                            player.seekTo(mSeekTarget);
                        }
                    }
                    endGesture();
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    endGesture();
                    return true;
                default:
                    return false;
            }
        }

        private void move(View view, float dx, float dy) {
            if (mGesture == GESTURE_NONE) {
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(dx) > slop && Math.abs(dx) > Math.abs(dy)) {
                    MediaPlayer player = activePlayer();
                    if (player == null || (mCurrentState != CURRENT_STATE_PLAYING && mCurrentState != CURRENT_STATE_PAUSE)) {
                        return;
                    }
                    mGesture = GESTURE_SEEK;
                    mSeekStart = player.getCurrentPosition();
                } else if (Math.abs(dy) > slop) {
                    mGesture = mDownX < view.getWidth() / 2f ? GESTURE_BRIGHTNESS : GESTURE_VOLUME;
                    mBrightnessStart = currentBrightness();
                    mVolumeStart = audio().getStreamVolume(AudioManager.STREAM_MUSIC);
                } else {
                    return;
                }
            }
            if (mGesture == GESTURE_SEEK) {
                // A drag across the whole view moves over the whole video.
                MediaPlayer player = activePlayer();
                int duration = player != null ? player.getDuration() : 0;
                mSeekTarget = Math.max(0, Math.min(duration, mSeekStart + (int) (dx / Math.max(1, view.getWidth()) * duration)));
                // A seek drag here only moves the progress bar and time texts. The library's
                // player also shows a progress dialog while the drag lasts.
                showTime(mSeekTarget, duration);
            } else if (mGesture == GESTURE_BRIGHTNESS) {
                float brightness = Math.max(0.01f, Math.min(1f, mBrightnessStart - dy / Math.max(1, view.getHeight())));
                Window window = window();
                if (window != null) {
                    WindowManager.LayoutParams params = window.getAttributes();
                    params.screenBrightness = brightness;
                    window.setAttributes(params);
                }
                showBrightness(brightness);
            } else {
                // A volume drag here shows nothing. The library's player shows a volume dialog
                // while the drag lasts.
                int max = audio().getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                int volume = Math.max(0, Math.min(max, mVolumeStart - (int) (dy / Math.max(1, view.getHeight()) * max)));
                audio().setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
            }
        }

        private void showBrightness(float brightness) {
            if (mBrightnessDialog == null) {
                mBrightnessDialog = new Dialog(getContext());
                mBrightnessDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                mBrightnessDialog.setContentView(getBrightnessLayoutId());
                Window window = mBrightnessDialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                    window.setGravity(Gravity.CENTER);
                }
            }
            TextView percent = mBrightnessDialog.findViewById(R.id.app_video_brightness);
            if (percent != null) {
                percent.setText(String.format(Locale.ROOT, "%d%%", (int) (brightness * 100)));
            }
            if (!mBrightnessDialog.isShowing()) {
                mBrightnessDialog.show();
            }
        }

        private void endGesture() {
            if (mBrightnessDialog != null && mBrightnessDialog.isShowing()) {
                mBrightnessDialog.dismiss();
            }
            mGesture = GESTURE_NONE;
        }
    };

    /** Used for the fullscreen player (fullFlag true); subclasses must keep this constructor. */
    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = Boolean.TRUE.equals(fullFlag);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        mIfCurrentIsFullscreen = false;
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mIfCurrentIsFullscreen = false;
        init(context);
    }

    /** The player's layout; it must hold a ViewGroup with id surface_container. */
    public int getLayoutId() {
        return R.layout.gsy_video_layout_standard;
    }

    /** Shown while a drag changes the brightness; its TextView app_video_brightness shows the percent. */
    protected int getBrightnessLayoutId() {
        return R.layout.gsy_video_brightness;
    }

    private void init(Context context) {
        View.inflate(context, getLayoutId(), this);
        mTextureViewGroup = findViewById(R.id.surface_container);
        mStartButton = findViewById(R.id.start);
        mFullscreenButton = findViewById(R.id.fullscreen);
        mBackButton = findViewById(R.id.back);
        mTitleTextView = findViewById(R.id.title);
        mProgressBar = findViewById(R.id.progress);
        mCurrentTimeTextView = findViewById(R.id.current);
        mTotalTimeTextView = findViewById(R.id.total);
        mLoadingProgressBar = findViewById(R.id.loading);
        mTopContainer = findViewById(R.id.layout_top);
        mBottomContainer = findViewById(R.id.layout_bottom);

        mTextureView = new VideoTextureView(context);
        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                mSurface = new Surface(texture);
                if (isShowingVideo()) {
                    GSYVideoManager.instance().setDisplay(mSurface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                if (isShowingVideo()) {
                    GSYVideoManager.instance().setDisplay(null);
                }
                if (mSurface != null) {
                    mSurface.release();
                    mSurface = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
        if (mTextureViewGroup != null) {
            mTextureViewGroup.addView(mTextureView, 0, centeredParams(mTextureViewGroup));
        }

        if (mStartButton != null) {
            mStartButton.setOnClickListener(v -> clickStart());
        }
        if (mFullscreenButton != null) {
            mFullscreenButton.setOnClickListener(v -> {
                if (mIfCurrentIsFullscreen) {
                    clearFullscreenLayout();
                } else {
                    startWindowFullscreen(getContext(), true, true);
                }
            });
        }
        if (mBackButton != null && mIfCurrentIsFullscreen) {
            mBackButton.setOnClickListener(v -> clearFullscreenLayout());
        }
        if (mProgressBar != null) {
            mProgressBar.setMax(100);
            mProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    mHandler.removeCallbacks(mHideControlsTask);
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    MediaPlayer player = activePlayer();
                    if (player != null && (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE)) {
                        player.seekTo((int) ((long) player.getDuration() * seekBar.getProgress() / 100));
                    }
                    scheduleHideControls();
                }
            });
        }
        setIsTouchWiget(mIsTouchWiget);
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    private static ViewGroup.LayoutParams centeredParams(ViewGroup parent) {
        if (parent instanceof RelativeLayout) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            return params;
        }
        if (parent instanceof FrameLayout) {
            return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        }
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    // ---- set-up (GSYVideoOptionBuilder.build) ----

    public void setUp(String url) {
        mUrl = url;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
        MediaPlayer player = activePlayer();
        if (player != null) {
            player.setLooping(looping);
        }
    }

    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    public void setDismissControlTime(int dismissControlTime) {
        mDismissControlTime = dismissControlTime;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }

    public void setAutoFullWithSize(boolean autoFullWithSize) {
        mAutoFullWithSize = autoFullWithSize;
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * Whether the player handles touches on the picture: a tap shows or hides the controls, a
     * sideways drag seeks, an upward or downward drag changes the brightness (left half) or the
     * volume (right half). Off, touches go to the picture's own listeners.
     */
    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
        if (mTextureViewGroup != null) {
            mTextureViewGroup.setOnTouchListener(isTouchWiget ? mGestures : null);
        }
    }

    /** The fullscreen button's picture outside fullscreen. */
    public void setEnlargeImageRes(int resId) {
        mEnlargeImageRes = resId;
        if (!mIfCurrentIsFullscreen && mFullscreenButton != null && resId != 0) {
            mFullscreenButton.setImageResource(resId);
        }
    }

    /** The fullscreen button's picture in fullscreen. */
    public void setShrinkImageRes(int resId) {
        mShrinkImageRes = resId;
        if (mIfCurrentIsFullscreen && mFullscreenButton != null && resId != 0) {
            mFullscreenButton.setImageResource(resId);
        }
    }

    // ---- playing ----

    /** Loads the video set up and plays it when ready (any other video stops). */
    public void startPlayLogic() {
        if (mUrl == null || mUrl.isEmpty()) {
            return;
        }
        setStateAndUi(CURRENT_STATE_PREPAREING);
        // Every video here plays through the Android MediaPlayer that GSYVideoManager holds. The
        // library's manager plays through an IjkPlayer core by default and can switch cores; this
        // stub has no such choice.
        GSYVideoManager manager = GSYVideoManager.instance();
        manager.prepare(getContext(), mUrl, mLooping, this);
        if (mSurface != null) {
            manager.setDisplay(mSurface);
        }
    }

    /** Pauses the video if it plays (in fullscreen too). */
    public void onVideoPause() {
        StandardGSYVideoPlayer current = getCurrentPlayer();
        MediaPlayer player = current.activePlayer();
        if (player != null && current.mCurrentState == CURRENT_STATE_PLAYING) {
            player.pause();
            current.setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    /** Plays on if the video was paused (in fullscreen too). */
    public void onVideoResume() {
        StandardGSYVideoPlayer current = getCurrentPlayer();
        MediaPlayer player = current.activePlayer();
        if (player != null && current.mCurrentState == CURRENT_STATE_PAUSE) {
            player.start();
            current.setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    /** CURRENT_STATE_*, of the fullscreen player while one is shown. */
    public int getCurrentState() {
        return getCurrentPlayer().mCurrentState;
    }

    private void clickStart() {
        switch (mCurrentState) {
            case CURRENT_STATE_PLAYING:
                onVideoPause();
                break;
            case CURRENT_STATE_PAUSE:
                onVideoResume();
                break;
            case CURRENT_STATE_PREPAREING:
                break;
            default:
                startPlayLogic();
                break;
        }
    }

    /** The shared MediaPlayer, if the video it holds is this player's. */
    private MediaPlayer activePlayer() {
        return isShowingVideo() ? GSYVideoManager.instance().getPlayer() : null;
    }

    private boolean isShowingVideo() {
        return GSYVideoManager.instance().listener() == this;
    }

    /** Starts the video loaded when it is ready (the manager calls this). */
    @Override
    public void onPrepared() {
        MediaPlayer player = activePlayer();
        if (player == null || mCurrentState != CURRENT_STATE_PREPAREING) {
            return;
        }
        if (mSeekOnStart > 0) {
            player.seekTo((int) mSeekOnStart);
        }
        player.start();
        setStateAndUi(CURRENT_STATE_PLAYING);
        if (mCallBack != null) {
            mCallBack.onPrepared(mUrl, this);
        }
    }

    @Override
    public void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        if (mCallBack != null) {
            mCallBack.onAutoComplete(mUrl, this);
        }
    }

    @Override
    public void onError(int what, int extra) {
        setStateAndUi(CURRENT_STATE_ERROR);
        if (mCallBack != null) {
            mCallBack.onPlayError(mUrl, this);
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        mVideoWidth = width;
        mVideoHeight = height;
        mTextureView.requestLayout();
        if (mSmallPlayer != null) {
            mSmallPlayer.mVideoWidth = width;
            mSmallPlayer.mVideoHeight = height;
        }
    }

    @Override
    public void onVideoReset() {
        setStateAndUi(CURRENT_STATE_NORMAL);
        if (mSmallPlayer != null) {
            mSmallPlayer.setStateAndUi(CURRENT_STATE_NORMAL);
        }
    }

    /** Whether fullscreen should stay upright: set so (setAutoFullWithSize) and the video is taller than wide. */
    public boolean isVerticalFullByVideoSize() {
        return mAutoFullWithSize && mVideoHeight > mVideoWidth;
    }

    // ---- fullscreen ----

    /** The fullscreen player while one is shown, else this player. */
    public StandardGSYVideoPlayer getCurrentPlayer() {
        return mFullPlayer != null ? mFullPlayer : this;
    }

    /**
     * Shows the video in a new player of this class over the whole activity.
     *
     * @param actionBar hide the action bar meanwhile
     * @param statusBar hide the status bar meanwhile
     * @return the fullscreen player, or null without an activity
     */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        if (mIfCurrentIsFullscreen) {
            return this;
        }
        if (mFullPlayer != null) {
            return mFullPlayer;
        }
        Activity activity = activityOf(context);
        if (activity == null) {
            return null;
        }
        StandardGSYVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class, Boolean.class).newInstance(activity, Boolean.TRUE);
        } catch (ReflectiveOperationException e) {
            full = new StandardGSYVideoPlayer(activity, Boolean.TRUE);
        }
        full.mSmallPlayer = this;
        full.mUrl = mUrl;
        full.mLooping = mLooping;
        full.mSeekOnStart = mSeekOnStart;
        full.mDismissControlTime = mDismissControlTime;
        full.mShowFullAnimation = mShowFullAnimation;
        full.mAutoFullWithSize = mAutoFullWithSize;
        full.mCallBack = mCallBack;
        full.mVideoWidth = mVideoWidth;
        full.mVideoHeight = mVideoHeight;
        full.setIsTouchWiget(mIsTouchWiget);
        full.mEnlargeImageRes = mEnlargeImageRes;
        full.setShrinkImageRes(mShrinkImageRes);
        if (mTitleTextView != null && full.mTitleTextView != null) {
            full.mTitleTextView.setText(mTitleTextView.getText());
        }
        full.setBackgroundColor(Color.BLACK);
        mFullPlayer = full;

        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(full, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (mShowFullAnimation) {
            full.setAlpha(0f);
            full.animate().alpha(1f).setDuration(300).start();
        }
        if (actionBar) {
            full.mHidActionBar = hideActionBar(activity);
        }
        if (statusBar && (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            full.mHidStatusBar = true;
        }

        GSYVideoManager manager = GSYVideoManager.instance();
        if (isShowingVideo()) {
            manager.setListener(full);
            manager.setDisplay(full.mSurface);
        }
        full.setStateAndUi(mCurrentState);
        manager.setFullPlayer(full);
        if (mCallBack != null) {
            mCallBack.onEnterFullscreen(mUrl, full);
        }
        return full;
    }

    /** Leaves fullscreen (called on the fullscreen player); the normal player shows the video again. */
    public void clearFullscreenLayout() {
        StandardGSYVideoPlayer small = mSmallPlayer;
        if (!mIfCurrentIsFullscreen || small == null) {
            return;
        }
        GSYVideoManager manager = GSYVideoManager.instance();
        if (isShowingVideo()) {
            manager.setListener(small);
            manager.setDisplay(small.mSurface);
        }
        Activity activity = activityOf(getContext());
        if (activity != null) {
            if (mHidStatusBar) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            if (mHidActionBar) {
                showActionBar(activity);
            }
        }
        mHandler.removeCallbacksAndMessages(null);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        small.mFullPlayer = null;
        mSmallPlayer = null;
        small.setStateAndUi(mCurrentState);
        if (manager.getFullPlayer() == this) {
            manager.setFullPlayer(null);
        }
        if (small.mCallBack != null) {
            small.mCallBack.onQuitFullscreen(small.mUrl, small);
        }
    }

    private static boolean hideActionBar(Activity activity) {
        if (activity instanceof AppCompatActivity) {
            androidx.appcompat.app.ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            if (bar != null && bar.isShowing()) {
                bar.hide();
                return true;
            }
        }
        ActionBar bar = activity.getActionBar();
        if (bar != null && bar.isShowing()) {
            bar.hide();
            return true;
        }
        return false;
    }

    private static void showActionBar(Activity activity) {
        if (activity instanceof AppCompatActivity && ((AppCompatActivity) activity).getSupportActionBar() != null) {
            ((AppCompatActivity) activity).getSupportActionBar().show();
        } else if (activity.getActionBar() != null) {
            activity.getActionBar().show();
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

    // ---- views ----

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public View getStartButton() {
        return mStartButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    /** Shows the start button's picture for the state; subclasses draw their own. */
    protected void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            ((ImageView) mStartButton).setImageResource(mCurrentState == CURRENT_STATE_PLAYING
                    ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        }
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        if (mLoadingProgressBar != null) {
            mLoadingProgressBar.setVisibility(state == CURRENT_STATE_PREPAREING ? VISIBLE : GONE);
        }
        updateStartImage();
        mHandler.removeCallbacks(mProgressTask);
        if (state == CURRENT_STATE_PLAYING) {
            mHandler.post(mProgressTask);
            scheduleHideControls();
        } else {
            if (state == CURRENT_STATE_NORMAL) {
                showTime(0, 0);
            }
            setControlsVisible(true);
        }
    }

    private void scheduleHideControls() {
        mHandler.removeCallbacks(mHideControlsTask);
        if (mIsTouchWiget && mDismissControlTime > 0 && mCurrentState == CURRENT_STATE_PLAYING) {
            mHandler.postDelayed(mHideControlsTask, mDismissControlTime);
        }
    }

    private boolean areControlsVisible() {
        View probe = mBottomContainer != null ? mBottomContainer : mStartButton;
        return probe == null || probe.getVisibility() == VISIBLE;
    }

    private void setControlsVisible(boolean visible) {
        int visibility = visible ? VISIBLE : INVISIBLE;
        if (mTopContainer != null) {
            mTopContainer.setVisibility(visibility);
        }
        if (mBottomContainer != null) {
            mBottomContainer.setVisibility(visibility);
        }
        if (mStartButton != null) {
            mStartButton.setVisibility(visibility);
        }
        if (visible) {
            scheduleHideControls();
        }
    }

    private void updateProgress() {
        MediaPlayer player = activePlayer();
        if (player == null) {
            return;
        }
        try {
            showTime(player.getCurrentPosition(), player.getDuration());
        } catch (IllegalStateException e) {
            // The player is being released.
        }
    }

    private void showTime(int position, int duration) {
        if (mProgressBar != null) {
            mProgressBar.setProgress(duration > 0 ? (int) ((long) position * 100 / duration) : 0);
        }
        if (mCurrentTimeTextView != null) {
            mCurrentTimeTextView.setText(formatTime(position));
        }
        if (mTotalTimeTextView != null) {
            mTotalTimeTextView.setText(formatTime(duration));
        }
    }

    /** mm:ss, or h:mm:ss from an hour on. */
    private static String formatTime(int millis) {
        int seconds = Math.max(0, millis) / 1000;
        int hours = seconds / 3600;
        return hours > 0
                ? String.format(Locale.ROOT, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60)
                : String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
    }

    private AudioManager audio() {
        return (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
    }

    private Window window() {
        Activity activity = activityOf(getContext());
        return activity != null ? activity.getWindow() : null;
    }

    private float currentBrightness() {
        Window window = window();
        float brightness = window != null ? window.getAttributes().screenBrightness : -1f;
        return brightness >= 0 ? brightness : 0.5f;
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mProgressTask);
        mHandler.removeCallbacks(mHideControlsTask);
        super.onDetachedFromWindow();
    }

    /** Draws the video in its own proportions, as large as the container allows. */
    private class VideoTextureView extends TextureView {

        VideoTextureView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            // Only SCREEN_TYPE_DEFAULT is honoured here: any other show type fills the whole
            // container and stretches the picture. The library scales the picture differently for
            // each of its show types.
            if (mVideoWidth > 0 && mVideoHeight > 0 && width > 0 && height > 0
                    && GSYVideoType.getShowType() == GSYVideoType.SCREEN_TYPE_DEFAULT) {
                if ((long) mVideoWidth * height > (long) width * mVideoHeight) {
                    height = (int) ((long) width * mVideoHeight / mVideoWidth);
                } else {
                    width = (int) ((long) height * mVideoWidth / mVideoHeight);
                }
            }
            setMeasuredDimension(width, height);
        }
    }
}
