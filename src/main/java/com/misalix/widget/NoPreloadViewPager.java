package com.misalix.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * Pager of fragment pages that keeps as few pages as the platform pager allows: a limit below 1
 * is raised to 1, so one neighbour on each side is built. Paired with ViewPagerFragmentAdapter
 * only the page on screen is resumed. It has one page change listener, set by
 * setOnPageChangeListener.
 */
public class NoPreloadViewPager extends ViewPager {

    private OnPageChangeListener mListener;

    public NoPreloadViewPager(@NonNull Context context) {
        super(context);
    }

    public NoPreloadViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the listener set before.
     */
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        if (mListener != null) {
            removeOnPageChangeListener(mListener);
        }
        mListener = listener;
        if (listener != null) {
            addOnPageChangeListener(listener);
        }
    }

    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }
}
