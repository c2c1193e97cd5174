package com.misalix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Floating container (e.g. the purchase order button) that the user can drag around inside its
 * parent. Its children still get the touches; when the finger lifts, OnMoveListener is told
 * before the children see the release, so the caller can disable a button that was dragged
 * rather than tapped.
 */
public class DragViewGroup extends FrameLayout {

    private OnMoveListener mOnMoveListener;
    private float mLastRawX;
    private float mLastRawY;

    public DragViewGroup(@NonNull Context context) {
        super(context);
    }

    public DragViewGroup(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DragViewGroup(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnMove(OnMoveListener listener) {
        this.mOnMoveListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastRawX = ev.getRawX();
                mLastRawY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates, since this view's own coordinates move with it.
                moveBy(ev.getRawX() - mLastRawX, ev.getRawY() - mLastRawY);
                mLastRawX = ev.getRawX();
                mLastRawY = ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                if (mOnMoveListener != null) {
                    mOnMoveListener.onMove();
                }
                break;
            default:
                break;
        }
        super.dispatchTouchEvent(ev);
        // The whole gesture stays here, also when no child takes the first touch.
        return true;
    }

    /**
     * Moves the view, kept fully inside its parent.
     */
    private void moveBy(float dx, float dy) {
        float x = getX() + dx;
        float y = getY() + dy;
        if (getParent() instanceof View) {
            View parent = (View) getParent();
            x = Math.max(0, Math.min(x, parent.getWidth() - getWidth()));
            y = Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
        }
        setX(x);
        setY(y);
    }

    public interface OnMoveListener {
        void onMove();
    }
}
