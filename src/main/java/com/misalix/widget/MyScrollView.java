/*
 * NestedScrollView does the scrolling and, through onScrollChanged, each scroll offset goes to one
 * optional listener. dispatchTouchEvent stores the Y of each touch event after passing it on, so
 * onTouchEvent, which runs inside that call, measures the finger's move from the previous event.
 * While the content cannot scroll further, or is already pulled, onTouchEvent moves the first
 * child by translation instead of scrolling, and on release animates it back.
 */
package com.misalix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

/**
 * Scroll view that reports its scroll position and can rebound: pulled past its top (or
 * bottom), the content follows the finger at half speed and springs back on release. Both
 * rebounds are on until switched off.
 */
public class MyScrollView extends NestedScrollView {

    /**
     * Length of the spring back in milliseconds.
     */
    private static final long REBOUND_DURATION = 300;

    private boolean mEnableTopRebound = true;
    private boolean mEnableBottomRebound = true;
    private OnScrollListener mOnScrollListener;
    /**
     * Y of the previous touch event; only dispatchTouchEvent writes it.
     */
    private float mLastY;

    public MyScrollView(@NonNull Context context) {
        super(context);
    }

    public MyScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setEnableTopRebound(boolean enable) {
        this.mEnableTopRebound = enable;
    }

    public void setEnableBottomRebound(boolean enable) {
        this.mEnableBottomRebound = enable;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.mOnScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollListener != null) {
            // t is the new scroll offset; moving the child by translation leaves it unchanged, so
            // a pull reports nothing.
            mOnScrollListener.onScroll(t);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mLastY = ev.getY();
        }
        boolean handled = super.dispatchTouchEvent(ev);
        // Stored after super, so onTouchEvent for this event still saw the previous Y.
        mLastY = ev.getY();
        return handled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves down since the previous event.
                float dy = ev.getY() - mLastY;
                float translation = content.getTranslationY();
                // canScrollVertically(-1) is false at the top, so only a pull past an end
                // displaces the content.
                boolean pullDown = mEnableTopRebound && dy > 0 && !canScrollVertically(-1);
                boolean pullUp = mEnableBottomRebound && dy < 0 && !canScrollVertically(1);
                // A displaced child keeps taking moves even when the finger turns back, so the
                // pull can be undone by hand.
                if (translation != 0 || pullDown || pullUp) {
                    // A spring back still running stops, so the finger carries on from where the
                    // content is.
                    content.animate().cancel();
                    // Half speed: a finger moving 40 px moves the content 20 px.
                    float next = translation + dy / 2;
                    // Pulling back stops at the resting place; scrolling then takes over.
                    if ((translation > 0 && next < 0) || (translation < 0 && next > 0)) {
                        next = 0;
                    }
                    content.setTranslationY(next);
                    // Returning without super stops the scroll view from scrolling while the
                    // content is pulled.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (content.getTranslationY() != 0) {
                    content.animate().translationY(0).setDuration(REBOUND_DURATION)
                            .setInterpolator(new DecelerateInterpolator()).start();
                }
                break;
            default:
                break;
        }
        // UP and CANCEL still reach super, so its own handling of the release ends the gesture.
        return super.onTouchEvent(ev);
    }

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }
}
