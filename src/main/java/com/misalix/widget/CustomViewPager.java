/*
 * Stops a ViewPager from reacting to touches while a flag is off: it neither takes gestures from
 * its children nor handles touches itself.
 */
package com.misalix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be switched off; pages then change only through setCurrentItem.
 */
public class CustomViewPager extends ViewPager {

    private boolean mCanScroll = true;

    public CustomViewPager(@NonNull Context context) {
        super(context);
    }

    public CustomViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.mCanScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When off, short-circuiting skips the ViewPager's own interception entirely, so the
        // children keep every touch.
        return mCanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false when off leaves unhandled touches to the parent.
        return mCanScroll && super.onTouchEvent(ev);
    }
}
