/*
 * Customizes the GSY standard player with its own main and brightness layouts, a start button icon
 * chosen from the play state, and accessors for the back button, cover image and title view.
 */
package com.misalix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.misalix.R;

public class VideoPlayer extends StandardGSYVideoPlayer {
    public VideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public VideoPlayer(Context context) {
        super(context);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void updateStartImage() {
        // Only an ImageView start button gets an icon; the pause icon shows while playing and also
        // in the error state, the play icon in every other state.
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

    public  ImageView getBackId(){
        return findViewById(R.id.back);
    }
    public  ImageView getCoverViewId(){
        return findViewById(R.id.surface_cover);
    }

    /**
     * GONE hides the title view and frees its space in the layout rather than leaving a blank
     * area.
     */
    public void showShare(boolean isShowShare){
      View view=  findViewById(com.misalix.R.id.title);
      if(isShowShare){
          view.setVisibility(View.VISIBLE);
      }else{
          view.setVisibility(View.GONE);
      }
    }

    @Override
    protected int getBrightnessLayoutId() {
        return com.misalix.R.layout.video_player_brightness;
    }
    @Override
    public int getLayoutId() {
        return com.misalix.R.layout.video_player_layout;
    }
}
