/*
 * Builds the full-screen content for a single video page in the mojito viewer. init inflates the
 * player layout, shows the thumbnail as the cover and, when a video URL is given, starts looping
 * playback that hides the cover once prepared. Taps on the video surface close the viewer. A long
 * press offers to save the video after a storage permission check. Later library callbacks pause
 * or restart playback as the page is hidden or shown, and toggle surface clicks while the pager
 * can scroll. Every method except init expects init to have run first, since they all use the
 * fields it sets.
 */
package com.misalix.widget.video;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.RectF;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.misalix.R;
import com.misalix.utils.GlideUtils;
import com.misalix.utils.MD5Utils;
import com.misalix.utils.PermissionUtils;
import com.misalix.utils.RxSaveVideo;
import com.misalix.widget.VideoPlayerPortrait;
import com.misalix.widget.dialog.SaveImageDialog;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import net.mikaelzero.mojito.interfaces.OnMojitoViewCallback;
import net.mikaelzero.mojito.loader.ContentLoader;
import net.mikaelzero.mojito.loader.OnLongTapCallback;
import net.mikaelzero.mojito.loader.OnTapCallback;

public class VideoPlayerLoadImpl implements ContentLoader {

    /**
     * Cast to FragmentActivity and Activity in init and its listeners, so it must be an activity
     * of that type.
     */
    private Context context;
    private View frameLayout;
    private VideoPlayerPortrait videoPlayer;

    @Override
    public void init(Context context, String thumbImg, String originImg, OnMojitoViewCallback callback) {
        this.context = context;
        // Inflated with no parent, so this view is only attached when the library takes it from
        // providerView.
        frameLayout = LayoutInflater.from(context).inflate(R.layout.item_big_video, null);
        videoPlayer = frameLayout.findViewById(R.id.portrait_video_player);
        // The cover stays visible until the prepared callback below hides it.
        GlideUtils.showImageView(context, thumbImg, videoPlayer.getCoverViewId(), 0,
                RoundedCornersTransformation.CornerType.ALL);
        videoPlayer.setBackground(null);
        // With a null originImg, only the cover is shown and init starts no playback.
        if (originImg != null) {
            GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
            gsyVideoOption.setAutoFullWithSize(true)
                    .setLooping(true)
                    .setShowFullAnimation(true)
                    .setSeekOnStart(0)
                    .setDismissControlTime(0)
                    .setUrl(originImg)
                    .setVideoAllCallBack(new GSYSampleCallBack() {

                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);
                            videoPlayer.getCoverViewId().setVisibility(View.GONE);
                        }
                    }).build(videoPlayer);
            videoPlayer.setIsTouchWiget(false);
            videoPlayer.startPlayLogic();
        }
        // Created once and captured by the long-press listener, so the permission request is tied
        // to this activity.
        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) context);
        videoPlayer.getSurfaceView().setOnClickListener(v -> {
            // On API 21 and above, finishAfterTransition runs the reverse shared-element
            // transition; older versions fall back to a back press with custom animations.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ActivityCompat.finishAfterTransition((Activity) context);
            } else {
                ((Activity) context).onBackPressed();
                ((Activity) context).overridePendingTransition(R.anim.big_image_in, R.anim.big_image_out);
            }
        });


        videoPlayer.getSurfaceView().setOnLongClickListener(v -> {
            new SaveImageDialog.Builder((Activity) context).setData("保存视频")
                    .setSelect(dialog -> {
                        dialog.dismiss();
                        // If the permission is granted, the video is saved under the MD5 of its
                        // URL, so the same URL always gets the same file name. If it is
                        // permanently denied, the app settings screen opens. A denial that can
                        // still show a rationale does nothing.
                        rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .subscribe(permission -> {
                                    if (permission.granted) {
                                        RxSaveVideo.saveVideoToGallery((Activity) context, originImg, MD5Utils.get32MD5Str(originImg));
                                    } else if (!permission.shouldShowRequestPermissionRationale) {
                                        PermissionUtils.getAppDetailSettingIntent(context, context.getString(R.string.permission_storage_image));
                                    }

                                });
                    }).show();

            // Returning true consumes the long press, so the surface click does not also close the
            // viewer.
            return true;
        });
    }

    @Override
    public View providerRealView() {
        // A new, unattached ImageView is returned on each call, not the player.
        return new ImageView(context);
    }

    @Override
    public View providerView() {
        return frameLayout;
    }

    @Override
    public void onTapCallback(OnTapCallback tapCallback) {
        videoPlayer.setOnClickListener(v -> {
            // The tap position is always reported as (0, 0).
            tapCallback.onTap(v, 0, 0);
        });
    }

    @Override
    public void onLongTapCallback(OnLongTapCallback tapCallback) {

    }

    @Override
    public boolean dispatchTouchEvent(boolean canScroll, boolean canDrag, boolean isHMore, boolean isVMore) {
        // Surface clicks are disabled while the pager can scroll; returning false leaves the event
        // unconsumed.
        videoPlayer.getSurfaceView().setEnabled(!canScroll);
        return false;
    }

    @Override
    public void pageChange(boolean isHidden) {
        if (isHidden) {
            // Playback is paused when the page is hidden and restarted from startPlayLogic when it
            // is shown again.
            videoPlayer.onVideoPause();
        } else {
            videoPlayer.startPlayLogic();
        }
    }

    private void loadInitUrl() {
        videoPlayer.onPrepared();
    }

    @Override
    public void loadAnimFinish() {
        // The player is made visible once the opening animation completes.
        videoPlayer.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean useTransitionApi() {
        // These fixed answers mean no transition API, no resizing and no long-image handling for
        // videos.
        return false;
    }

    @Override
    public boolean needReBuildSize() {
        return false;
    }

    @Override
    public boolean isLongImage(int imgWidth, int imgHeight) {
        return false;
    }

    @Override
    public RectF getDisplayRect() {
        // A new, all-zero rectangle is returned on each call.
        return new RectF();
    }

    /**
     * Restore, shrink and drag events need no handling for the video view.
     */
    @Override
    public void backToNormal() {

    }

    @Override
    public void beginBackToMin(boolean isLongImage) {

    }

    @Override
    public void dragging(int viewHeight, int type, float percent) {

    }


}
