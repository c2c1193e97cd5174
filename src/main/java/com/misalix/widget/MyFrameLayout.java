package com.misalix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Container of two tab pages that turns a sideways swipe into a tab change: swiping left asks
 * for page 1, swiping right for page 0. It only watches the touches: the children get every
 * event, and a swipe that a child took for itself (a list scroll, a row sliding open) is not
 * reported.
 */
public class MyFrameLayout extends FrameLayout {

    /**
     * Shortest swipe that counts, in dp.
     */
    private static final int MIN_SWIPE_DP = 60;

    private OnScrollListener mOnScrollListener;
    private float mDownX;
    private float mDownY;
    private boolean mChildClaimed;

    public MyFrameLayout(@NonNull Context context) {
        super(context);
    }

    public MyFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.mOnScrollListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mChildClaimed = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Two fingers are not a swipe.
                mChildClaimed = true;
                break;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                float minSwipe = MIN_SWIPE_DP * getResources().getDisplayMetrics().density;
                // Mostly sideways: e.g. 200 px across and 60 px down counts, 200 across and 150
                // down does not.
                if (!mChildClaimed && mOnScrollListener != null
                        && Math.abs(dx) > minSwipe && Math.abs(dx) > 2 * Math.abs(dy)) {
                    mOnScrollListener.onScroll(dx < 0 ? 1 : 0);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        if (disallowIntercept) {
            mChildClaimed = true;
        }
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    public interface OnScrollListener {
        /**
         * @param index 0 for the left page, 1 for the right page
         */
        void onScroll(int index);
    }
}
