/*
 * Shows a full-screen pager of videos from "VIDEO_LIST", built by BigVideoAdapter together with
 * "IMAGE_LIST", and opens at "CURRENT_POSITION". Both pagers are set up only when the video list
 * is non-empty; otherwise the indicator pager and the dots are hidden and mAdapter stays null.
 * Selecting a page in the indicator pager releases the current player, starts playback at the new
 * position and broadcasts the index on "refresh_share_position". Every touch passes through a
 * DragCloseHelper first. Its callbacks disable the player's surface view during a drag and release
 * the player before a click close.
 */
package com.misalix.function.other;

import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.misalix.R;
import com.misalix.adapter.BigVideoAdapter;
import com.misalix.adapter.ViewPagerIndicatorAdapter;
import com.misalix.utils.GetColorUtil;
import com.misalix.utils.PixelUtil;
import com.misalix.widget.DragCloseHelper;
import com.misalix.widget.NoPreloadViewPager;
import com.zhpan.indicator.IndicatorView;

import java.util.ArrayList;
import java.util.List;

public class BigVideoActivity extends AppCompatActivity {
    @BindView(R.id.cl_big_root)
    RelativeLayout clBigRoot;
    @BindView(R.id.view_page_big_image)
    NoPreloadViewPager mViewPage;
    @BindView(R.id.view_pager_indicator)
    ViewPager vPIndicator;
    @BindView(R.id.indicator_view)
    IndicatorView indicatorView;


    //数据源
    private ArrayList<String> imageList;
    /**
     * Sets the number of indicator pages, while the image list is only handed on to the adapter.
     */
    private ArrayList<String> videoList;

    //大图适配器
    private BigVideoAdapter mAdapter;
    //图片初始位置
    private int currentPosition;
    private Unbinder mUnbinder;
    private DragCloseHelper dragCloseHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_video);
        mUnbinder = ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarDarkFont(false, 1f).init();
        if (null != getIntent() && getIntent().getExtras() != null) {
            videoList = getIntent().getExtras().getStringArrayList("VIDEO_LIST");
            imageList = getIntent().getExtras().getStringArrayList("IMAGE_LIST");
            currentPosition = getIntent().getExtras().getInt("CURRENT_POSITION", 0);
        }
        // With a null or empty video list no adapter is created, and this is why the drag
        // callbacks check mAdapter for null.
        if (videoList!=null&&!videoList.isEmpty()){
            mAdapter = new BigVideoAdapter(this, imageList, videoList);
            mViewPage.setAdapter(mAdapter);
            mViewPage.setCurrentItem(currentPosition);
            // Adds one blank ImageView per video, so three videos give the indicator pager three
            // pages for the dots to follow.
            List<View> imgList = new ArrayList<>();
            for (int i = 0; i < videoList.size(); i++) {
                imgList.add(new ImageView(this));
            }
            // The indicator pager, not the video pager, feeds the dots and raises the
            // page-selection events below.
            vPIndicator.setAdapter(new ViewPagerIndicatorAdapter(videoList, imgList, this));
            vPIndicator.setCurrentItem(currentPosition);
            indicatorView
                    .setSliderColor(GetColorUtil.getColor(this, R.color.white_33), GetColorUtil.getColor(this, R.color.white))
                    .setSliderWidth(PixelUtil.dp2px(12, this))
                    .setSliderHeight(PixelUtil.dp2px(8, this))
                    .setSliderGap(PixelUtil.dp2px(6, this))
                    .setSlideMode(3)
                    .setIndicatorStyle(4).setupWithViewPager(vPIndicator);
        }else {
            vPIndicator.setVisibility(View.GONE);
            indicatorView.setVisibility(View.GONE);
        }

        // The listener sits on the indicator pager, so selections there drive playback.
        vPIndicator.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                // Releases the previous player before playback starts at the newly selected
                // position.
                mAdapter.releasePlayer();
                mAdapter.setStartPlay(position);
                LiveEventBus.get("refresh_share_position").post(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        //拖拽关闭
        dragCloseHelper = new DragCloseHelper(this);
        dragCloseHelper.setShareElementMode(true);
        dragCloseHelper.setDragCloseViews(clBigRoot, mViewPage);
        dragCloseHelper.setDragCloseListener(new DragCloseHelper.DragCloseListener() {
            @Override
            public boolean intercept() {
                return false;
            }

            @Override
            public void dragStart() {
                // No adapter exists when the video list was empty, so there is no surface view to
                // disable.
                if (mAdapter == null) {
                    return;
                }
                // The current item's surface view stays disabled for the whole drag and is enabled
                // again only by dragCancel.
                mAdapter.getPhotoView().getSurfaceView().setEnabled(false);
            }

            @Override
            public void dragging(float ratio) {
                if (mAdapter == null) {
                    return;
                }
                mAdapter.getPhotoView().getSurfaceView().setEnabled(false);
            }

            @Override
            public void dragCancel() {
                if (mAdapter == null) {
                    return;
                }
                mAdapter.getPhotoView().getSurfaceView().setEnabled(true);
            }

            @Override
            public void dragClose(boolean clickClose) {
                // The player is released before finishing, so playback stops before the exit
                // transition runs.
                if (clickClose) {
                    if (mAdapter != null) {
                        mAdapter.releasePlayer();
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        ActivityCompat.finishAfterTransition(BigVideoActivity.this);
                    } else {
                        onBackPressed();
                        overridePendingTransition(R.anim.big_image_in, R.anim.big_image_out);
                    }
                }
            }
        });

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The drag helper gets every touch first, and events it consumes go no further.
        if (dragCloseHelper.handleEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Pre-Lollipop exits use the custom animation pair in place of a shared-element
        // transition.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            overridePendingTransition(R.anim.big_image_in, R.anim.big_image_out);
        }
    }
}
