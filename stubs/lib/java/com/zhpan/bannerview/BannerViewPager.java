/*
 * Replacement for the unserved library com.zhpan.bannerview (BannerViewPager): a banner of pages on a
 * ViewPager2, with looping, timed paging, page clicks and an IndicatorView over its bottom edge.
 */
package com.zhpan.bannerview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.indicator.IndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * Configure with the chained setters and setAdapter, then create() (or create(data)); refreshData
 * replaces the pages. Positions handed to listeners and callbacks are data indexes, also while
 * looping.
 */
public class BannerViewPager<T> extends RelativeLayout {

    private final ViewPager2 mViewPager;
    private final IndicatorView mIndicatorView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<ViewPager2.OnPageChangeCallback> mCallbacks = new ArrayList<>();
    private BaseBannerAdapter<T> mAdapter;
    private OnPageClickListener mPageClickListener;
    private boolean mAutoPlay = true;
    private boolean mCanLoop = true;
    private int mInterval = 3000;
    /** Milliseconds of a timed page turn; negative: ViewPager2's own smooth scroll. */
    private int mScrollDuration = -1;
    private boolean mCreated;
    private boolean mPlaying;

    private final Runnable mNextPage = new Runnable() {
        @Override
        public void run() {
            turnToNextPage();
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager2(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The indicator is always this built-in IndicatorView, centred at the bottom. The library
        // also lets a page put in an indicator view of its own and change where it sits.
        mIndicatorView = new IndicatorView(context);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        indicatorParams.addRule(ALIGN_PARENT_BOTTOM);
        indicatorParams.addRule(CENTER_HORIZONTAL);
        int margin = (int) (10 * getResources().getDisplayMetrics().density);
        indicatorParams.setMargins(0, 0, 0, margin);
        addView(mIndicatorView, indicatorParams);
    }

    public BannerViewPager<T> setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        if (!autoPlay) {
            stopLoop();
        }
        return this;
    }

    public BannerViewPager<T> setCanLoop(boolean canLoop) {
        mCanLoop = canLoop;
        return this;
    }

    /** Milliseconds a timed page turn takes; 0 turns the page at once. */
    public BannerViewPager<T> setScrollDuration(int scrollDuration) {
        mScrollDuration = scrollDuration;
        return this;
    }

    /** Milliseconds between timed page turns. */
    public BannerViewPager<T> setInterval(int interval) {
        mInterval = interval;
        return this;
    }

    /** IndicatorView.STYLE_*. */
    public BannerViewPager<T> setIndicatorStyle(int style) {
        mIndicatorView.setIndicatorStyle(style);
        return this;
    }

    /** IndicatorView.MODE_*. */
    public BannerViewPager<T> setIndicatorSlideMode(int slideMode) {
        mIndicatorView.setSlideMode(slideMode);
        return this;
    }

    public BannerViewPager<T> setIndicatorMargin(int left, int top, int right, int bottom) {
        LayoutParams params = (LayoutParams) mIndicatorView.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        mIndicatorView.setLayoutParams(params);
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderGap(int gap) {
        mIndicatorView.setSliderGap(gap);
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderWidth(int normalWidth, int checkedWidth) {
        mIndicatorView.setSliderWidth(normalWidth, checkedWidth);
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderColor(int normalColor, int checkedColor) {
        mIndicatorView.setSliderColor(normalColor, checkedColor);
        return this;
    }

    /** ViewPager2.ORIENTATION_HORIZONTAL or ORIENTATION_VERTICAL. */
    public BannerViewPager<T> setOrientation(int orientation) {
        mViewPager.setOrientation(orientation);
        return this;
    }

    /** Timed paging pauses while the lifecycle's owner is paused, and ends with it. */
    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_RESUME) {
                startLoop();
            } else if (event == Lifecycle.Event.ON_PAUSE || event == Lifecycle.Event.ON_DESTROY) {
                stopLoop();
            }
        });
        return this;
    }

    /** Pages kept ready on each side of the one shown; below 1, ViewPager2 decides. */
    public BannerViewPager<T> setOffScreenPageLimit(int limit) {
        mViewPager.setOffscreenPageLimit(limit >= 1 ? limit : ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
        return this;
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        mAdapter = adapter;
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        mPageClickListener = listener;
        if (mAdapter != null) {
            mAdapter.setPageClickListener(listener);
        }
        return this;
    }

    /** The callback hears data indexes. */
    public BannerViewPager<T> registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        mCallbacks.add(callback);
        return this;
    }

    /** Shows the adapter's pages with no data yet (refreshData brings it). */
    public void create() {
        create(null);
    }

    public void create(List<T> data) {
        if (mAdapter == null) {
            throw new IllegalStateException("BannerViewPager: setAdapter before create");
        }
        if (!mCreated) {
            mCreated = true;
            mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    int real = mAdapter.getRealPosition(position);
                    mIndicatorView.onPageScrolled(real, positionOffset);
                    for (ViewPager2.OnPageChangeCallback callback : mCallbacks) {
                        callback.onPageScrolled(real, positionOffset, positionOffsetPixels);
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    int real = mAdapter.getRealPosition(position);
                    mIndicatorView.onPageSelected(real);
                    for (ViewPager2.OnPageChangeCallback callback : mCallbacks) {
                        callback.onPageSelected(real);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // A finger on the banner holds the timed paging; it resumes when the pages rest.
                    if (state == ViewPager2.SCROLL_STATE_DRAGGING && !mViewPager.isFakeDragging()) {
                        stopLoop();
                    } else if (state == ViewPager2.SCROLL_STATE_IDLE) {
                        startLoop();
                    }
                    for (ViewPager2.OnPageChangeCallback callback : mCallbacks) {
                        callback.onPageScrollStateChanged(state);
                    }
                }
            });
        }
        mAdapter.setPageClickListener(mPageClickListener);
        mAdapter.setCanLoop(mCanLoop);
        if (data != null) {
            mAdapter.setData(data);
        }
        if (mViewPager.getAdapter() != mAdapter) {
            mViewPager.setAdapter(mAdapter);
        }
        showFirstPage();
    }

    /** Replaces the pages with the data and starts again at the first. */
    public void refreshData(List<T> data) {
        if (mAdapter == null) {
            return;
        }
        mAdapter.setData(data);
        mAdapter.notifyDataSetChanged();
        showFirstPage();
    }

    private void showFirstPage() {
        stopLoop();
        int size = mAdapter.getListSize();
        mIndicatorView.setPageSize(size);
        mIndicatorView.setVisibility(size > 1 ? View.VISIBLE : View.GONE);
        // A looping banner starts in the middle of its endless pages, on a first data item.
        int start = mAdapter.isLooping() ? (BaseBannerAdapter.LOOP_COUNT / 2) - (BaseBannerAdapter.LOOP_COUNT / 2) % size : 0;
        mViewPager.setCurrentItem(start, false);
        mIndicatorView.onPageSelected(0);
        startLoop();
    }

    private void startLoop() {
        stopLoop();
        if (mAutoPlay && mInterval > 0 && mAdapter != null && mAdapter.getListSize() > 1 && isAttachedToWindow()) {
            mPlaying = true;
            mHandler.postDelayed(mNextPage, mInterval);
        }
    }

    private void stopLoop() {
        mPlaying = false;
        mHandler.removeCallbacks(mNextPage);
    }

    private void turnToNextPage() {
        if (!mPlaying || mAdapter == null || mAdapter.getItemCount() < 2) {
            return;
        }
        int next = mViewPager.getCurrentItem() + 1;
        if (next >= mAdapter.getItemCount()) {
            // Without looping, the last page is followed by the first again.
            mViewPager.setCurrentItem(0, true);
        } else if (mScrollDuration == 0) {
            mViewPager.setCurrentItem(next, false);
        } else if (mScrollDuration > 0) {
            scrollToNext(next);
        } else {
            mViewPager.setCurrentItem(next, true);
        }
        startLoop();
    }

    /** Drags the pages one page on over mScrollDuration milliseconds. */
    private void scrollToNext(int next) {
        int distance = mViewPager.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL
                ? mViewPager.getWidth() : mViewPager.getHeight();
        if (distance <= 0 || !mViewPager.beginFakeDrag()) {
            mViewPager.setCurrentItem(next, true);
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(0, distance);
        animator.setDuration(mScrollDuration);
        final int[] dragged = {0};
        animator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            if (mViewPager.isFakeDragging()) {
                mViewPager.fakeDragBy(-(value - dragged[0]));
            }
            dragged[0] = value;
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mViewPager.isFakeDragging()) {
                    mViewPager.endFakeDrag();
                }
            }
        });
        animator.start();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stopLoop();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startLoop();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }

    public interface OnPageClickListener {
        /** @param position the data index of the page clicked */
        void onPageClick(View clickedView, int position);
    }
}
