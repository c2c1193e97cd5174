/*
 * Shows a full-screen, swipeable gallery of the image strings passed as "IMAGE_LIST", opening at
 * "CURRENT_POSITION". A BigImageAdapter fills the HackyViewPager and an IndicatorView follows that
 * pager. Each page selection updates currentPosition and posts the index to
 * "refresh_share_position". Every touch goes to a DragCloseHelper first, and its callbacks turn
 * clicks off on the adapter's photo view during a drag and back on when the drag is cancelled. A
 * click close finishes the activity with a shared-element exit on Lollipop and later, or with a
 * custom animation before that.
 */
package com.misalix.function.other;

import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.misalix.R;
import com.misalix.adapter.BigImageAdapter;
import com.misalix.utils.GetColorUtil;
import com.misalix.utils.ScreenUtils;
import com.misalix.widget.DragCloseHelper;
import com.misalix.widget.HackyViewPager;
import com.zhpan.indicator.IndicatorView;

import java.util.ArrayList;

public class BigImageActivity extends AppCompatActivity {
    @BindView(R.id.cl_big_root)
    ConstraintLayout clBigRoot;
    @BindView(R.id.view_page_big_image)
    HackyViewPager mViewPage;
    @BindView(R.id.indicator_view)
    IndicatorView mIndicatorView;

    //数据源
    private ArrayList<String> imageList;
    //大图适配器
    private BigImageAdapter mAdapter;
    // 滑动页面标志
    private boolean scrolling;
    //图片初始位置
    private int currentPosition;
    private Unbinder mUnbinder;
    private DragCloseHelper dragCloseHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_image);
        mUnbinder = ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarDarkFont(false, 1f).init();
        if (null!=getIntent()&&getIntent().getExtras() != null) {
            imageList = getIntent().getExtras().getStringArrayList("IMAGE_LIST");
            // Falls back to the first page when no position is given.
            currentPosition = getIntent().getExtras().getInt("CURRENT_POSITION", 0);
        }

        mAdapter=new BigImageAdapter(this,imageList);
        mViewPage.setAdapter(mAdapter);
        mViewPage.setCurrentItem(currentPosition);

        // Inactive sliders use white_33 and the selected one uses white, and the sizes are
        // converted from dp to pixels.
        mIndicatorView
                .setSliderColor(GetColorUtil.getColor(this,R.color.white_33), GetColorUtil.getColor(this,R.color.white))
                .setSliderWidth(ScreenUtils.dp2px(12f))
                .setSliderHeight(ScreenUtils.dp2px(8f))
                .setSliderGap(ScreenUtils.dp2px(6f))
                .setSlideMode(3)
                .setIndicatorStyle(4).setupWithViewPager(mViewPage);

        mViewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                // Posts the newly selected index to any observer of refresh_share_position.
                LiveEventBus.get("refresh_share_position").post(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                scrolling = state != ViewPager.SCROLL_STATE_IDLE;
            }
        });
        //拖拽关闭
        dragCloseHelper = new DragCloseHelper(this);
        dragCloseHelper.setShareElementMode(true);
        dragCloseHelper.setDragCloseViews(clBigRoot,mViewPage);
        dragCloseHelper.setDragCloseListener(new DragCloseHelper.DragCloseListener() {
            @Override
            public boolean intercept() {
                return false;
            }

            @Override
            public void dragStart() {
                // Clicks on the photo view stay off from the start of a drag until dragCancel
                // turns them back on.
                mAdapter.getPhotoView().setClickable(false);
            }

            @Override
            public void dragging(float ratio) {
                mAdapter.getPhotoView().setClickable(false);
            }

            @Override
            public void dragCancel() {
                mAdapter.getPhotoView().setClickable(true);
            }

            @Override
            public void dragClose(boolean clickClose) {
                // Only a close flagged as a click finishes the activity, and other closes do
                // nothing in this callback.
                if (clickClose) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // On Lollipop and later, this exit plays any shared-element transition in
                        // reverse.
                        ActivityCompat.finishAfterTransition(BigImageActivity.this);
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
        // The drag helper sees each touch before the pager, and events it consumes are never
        // dispatched to the views.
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
        // Before Lollipop there is no shared-element exit, so the custom animation pair plays
        // instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            overridePendingTransition(R.anim.big_image_in, R.anim.big_image_out);
        }
    }
}
