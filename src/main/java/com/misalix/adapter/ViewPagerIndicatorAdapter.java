/*
 * Pages a list of prebuilt views, where each page stands for the video at the same index in the
 * video list. A tap closes the hosting activity with its exit transition. A long press opens a
 * 保存视频 dialog that requests storage permission, then either saves that page's video to the gallery
 * or sends the user to the app's settings. The context must be a FragmentActivity, and the video
 * list needs an entry for every view position.
 */
package com.misalix.adapter;

import android.Manifest;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.misalix.R;
import com.misalix.utils.MD5Utils;
import com.misalix.utils.PermissionUtils;
import com.misalix.utils.RxSaveVideo;
import com.misalix.widget.dialog.SaveImageDialog;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerIndicatorAdapter extends PagerAdapter {
    private List<View> mViewList;
    private Activity mContext;
    private List<String> mVideoList;

    public ViewPagerIndicatorAdapter(ArrayList<String> videoList,
                                     List<View> viewList,
                                     Activity context) {
        this.mViewList = viewList;
        this.mVideoList = videoList;
        this.mContext = context;
    }


    @Override
    public int getCount() {
        return mViewList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }


    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Listeners are set again each time the page is instantiated, replacing any set on an
        // earlier pass.
        View itemView = mViewList.get(position);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On API 21 and up, the activity finishes after its return transition. Older
                // versions go back and apply the custom big-image exit animation instead.
                if (Build.VERSION.SDK_INT >= 21) {
                    ActivityCompat.finishAfterTransition(mContext);
                } else {
                    mContext.onBackPressed();
                    mContext.overridePendingTransition(R.anim.big_image_in, R.anim.big_image_out);
                }
            }
        });
        // A new RxPermissions is created on every instantiation from the context cast to
        // FragmentActivity.
        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) mContext);
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new SaveImageDialog.Builder(mContext).setData("保存视频").setSelect(dialog ->{
                    dialog.dismiss();
                    // If permission is granted, the video at this page's index is saved, named by
                    // get32MD5Str of the same string. A denial with no rationale to show opens the
                    // app settings screen with the storage message. A denial that may still be
                    // asked again does nothing.
                    rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(permission -> {
                        if (permission.granted) {
                            RxSaveVideo.saveVideoToGallery(mContext, mVideoList.get(position),  MD5Utils.get32MD5Str(mVideoList.get(position)));
                        } else if (!permission.shouldShowRequestPermissionRationale) {
                            PermissionUtils.getAppDetailSettingIntent(mContext, mContext.getString(R.string.permission_storage_image));
                        }
                    });
                }).show();
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
        container.addView(itemView);
        return itemView;
    }

}
