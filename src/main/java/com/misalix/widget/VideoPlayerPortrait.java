/*
 * Portrait variant of the GSY standard player that uses its own layout, picks the start button
 * icon from the play state as the landscape player does, and exposes the surface container and
 * cover image.
 */
package com.misalix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.misalix.R;

public class VideoPlayerPortrait extends StandardGSYVideoPlayer {
    public VideoPlayerPortrait(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public VideoPlayerPortrait(Context context) {
        super(context);
    }

    public VideoPlayerPortrait(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void updateStartImage() {
        // Pause icon while playing or in error, play icon otherwise; a start button that is not an
        // ImageView is left unchanged.
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.mipmap.img_video_pause);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.mipmap.img_video_pause);
            } else {
                imageView.setImageResource(R.mipmap.img_video_play);
            }
        }
    }


    public RelativeLayout getSurfaceView(){
        // The cast throws ClassCastException if the view with this id in the portrait layout is
        // not a RelativeLayout.
        return (RelativeLayout) findViewById(R.id.surface_container);
    }
    public  ImageView getCoverViewId(){
        return findViewById(R.id.surface_cover);
    }


    @Override
    public int getLayoutId() {
        return R.layout.video_player_portrait_layout;
    }
}
