/*
 * Replacement for the unserved library com.zhpan.indicator (viewpagerindicator): a row of sliders
 * (dots, dashes or rounded bars) for the pages of a pager, the current page's slider in the checked
 * colour and width.
 */
package com.zhpan.indicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Works with an androidx ViewPager (setupWithViewPager) or is driven by a BannerViewPager. Nothing
 * is drawn for fewer than two pages. The setters return this view so calls can be chained.
 */
public class IndicatorView extends View {

    /** Indicator styles (setIndicatorStyle). */
    public static final int STYLE_CIRCLE = 0;
    public static final int STYLE_DASH = 2;
    public static final int STYLE_ROUND_RECT = 4;

    /** Slide modes (setSlideMode): the checked slider jumps, glides, or stretches like a worm. */
    public static final int MODE_NORMAL = 0;
    public static final int MODE_SMOOTH = 2;
    public static final int MODE_WORM = 3;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mNormalColor = 0x80FFFFFF;
    private int mCheckedColor = Color.WHITE;
    private float mNormalWidth;
    private float mCheckedWidth;
    private float mSliderHeight = -1;
    private float mSliderGap;
    private int mSlideMode = MODE_NORMAL;
    private int mStyle = STYLE_CIRCLE;

    private int mPageSize;
    private int mCurrentPosition;
    private float mPositionOffset;

    private PagerAdapter mObservedAdapter;
    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            setPageSize(mObservedAdapter != null ? mObservedAdapter.getCount() : 0);
        }
    };

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mNormalWidth = 8 * density;
        mCheckedWidth = mNormalWidth;
        mSliderGap = 8 * density;
    }

    public IndicatorView setSliderColor(int normalColor, int checkedColor) {
        mNormalColor = normalColor;
        mCheckedColor = checkedColor;
        invalidate();
        return this;
    }

    /** The same width for every slider. */
    public IndicatorView setSliderWidth(float width) {
        return setSliderWidth(width, width);
    }

    public IndicatorView setSliderWidth(float normalWidth, float checkedWidth) {
        mNormalWidth = normalWidth;
        mCheckedWidth = checkedWidth;
        requestLayout();
        invalidate();
        return this;
    }

    public IndicatorView setSliderHeight(float height) {
        mSliderHeight = height;
        requestLayout();
        invalidate();
        return this;
    }

    public IndicatorView setSliderGap(float gap) {
        mSliderGap = gap;
        requestLayout();
        invalidate();
        return this;
    }

    public IndicatorView setSlideMode(int slideMode) {
        mSlideMode = slideMode;
        invalidate();
        return this;
    }

    public IndicatorView setIndicatorStyle(int style) {
        mStyle = style;
        requestLayout();
        invalidate();
        return this;
    }

    /** Follows the pager: its page count, the page shown, and the scrolling between pages. */
    public void setupWithViewPager(ViewPager viewPager) {
        // Only an androidx ViewPager can be followed in this stub, while the library's
        // IndicatorView can also follow a ViewPager2.
        observe(viewPager.getAdapter());
        viewPager.addOnAdapterChangeListener((pager, oldAdapter, newAdapter) -> observe(newAdapter));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                IndicatorView.this.onPageScrolled(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                IndicatorView.this.onPageSelected(position);
            }
        });
        mCurrentPosition = viewPager.getCurrentItem();
        invalidate();
    }

    /** The number of pages (used by BannerViewPager and the pager followed). */
    public void setPageSize(int pageSize) {
        mPageSize = pageSize;
        if (mCurrentPosition >= pageSize) {
            mCurrentPosition = 0;
            mPositionOffset = 0;
        }
        requestLayout();
        invalidate();
    }

    /** The pager scrolled: position is the page on the left (or top), offset how far past it. */
    public void onPageScrolled(int position, float positionOffset) {
        if (mSlideMode != MODE_NORMAL) {
            mCurrentPosition = position;
            mPositionOffset = position < mPageSize - 1 ? positionOffset : 0;
            invalidate();
        }
    }

    public void onPageSelected(int position) {
        if (mSlideMode == MODE_NORMAL) {
            mCurrentPosition = position;
            mPositionOffset = 0;
            invalidate();
        }
    }

    private void observe(@Nullable PagerAdapter adapter) {
        if (mObservedAdapter != null) {
            mObservedAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mObservedAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mDataObserver);
        }
        setPageSize(adapter != null ? adapter.getCount() : 0);
    }

    private float slotWidth() {
        return Math.max(mNormalWidth, mCheckedWidth);
    }

    private float sliderHeight() {
        if (mStyle != STYLE_DASH && mStyle != STYLE_ROUND_RECT) {
            return slotWidth();
        }
        return mSliderHeight > 0 ? mSliderHeight : mNormalWidth / 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = mPageSize > 1 ? (int) Math.ceil(mPageSize * slotWidth() + (mPageSize - 1) * mSliderGap) : 0;
        int height = mPageSize > 1 ? (int) Math.ceil(sliderHeight()) : 0;
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        if (mPageSize <= 1) {
            return;
        }
        float slot = slotWidth();
        float step = slot + mSliderGap;
        float total = mPageSize * slot + (mPageSize - 1) * mSliderGap;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - total) / 2;
        float height = sliderHeight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        boolean circle = mStyle != STYLE_DASH && mStyle != STYLE_ROUND_RECT;

        mPaint.setColor(mNormalColor);
        float normalHeight = circle ? mNormalWidth : height;
        for (int i = 0; i < mPageSize; i++) {
            float x = left + i * step + (slot - mNormalWidth) / 2;
            drawSlider(canvas, x, centerY - normalHeight / 2, x + mNormalWidth, centerY + normalHeight / 2);
        }

        float checkedLeft = left + mCurrentPosition * step + (slot - mCheckedWidth) / 2;
        float start = checkedLeft;
        float end = checkedLeft + mCheckedWidth;
        if (mSlideMode == MODE_WORM) {
            // The front edge runs ahead in the first half of the scroll, the back edge follows in
            // the second.
            end += Math.min(1f, mPositionOffset * 2) * step;
            start += Math.max(0f, mPositionOffset * 2 - 1) * step;
        } else if (mSlideMode != MODE_NORMAL) {
            start += mPositionOffset * step;
            end += mPositionOffset * step;
        }
        float checkedHeight = circle ? mCheckedWidth : height;
        mPaint.setColor(mCheckedColor);
        drawSlider(canvas, start, centerY - checkedHeight / 2, end, centerY + checkedHeight / 2);
    }

    private void drawSlider(Canvas canvas, float left, float top, float right, float bottom) {
        mRect.set(left, top, right, bottom);
        if (mStyle == STYLE_DASH) {
            canvas.drawRect(mRect, mPaint);
        } else {
            // Circles and rounded bars: fully rounded ends.
            float radius = (bottom - top) / 2;
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
        }
    }
}
