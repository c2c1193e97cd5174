package com.misalix.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

/**
 * Drag-to-close for full-screen previews. The activity passes every touch to handleEvent first.
 * A one-finger drag that is mostly up or down takes the gesture over: the content view follows
 * the finger and shrinks, and the background fades, the further it goes. Released far enough
 * (a fifth of the screen), the preview closes; otherwise it springs back.
 */
public class DragCloseHelper {

    private static final float CLOSE_FRACTION = 0.2f;
    private static final float MIN_SCALE = 0.4f;
    private static final long ANIM_DURATION = 200;

    private final int mTouchSlop;
    private View mParentV;
    private View mChildV;
    private boolean mShareElementMode;
    private DragCloseListener mDragCloseListener;

    private float mDownX;
    private float mDownY;
    /**
     * The gesture may still become a drag (one finger, not handed elsewhere).
     */
    private boolean mTracking;
    private boolean mDragging;
    private boolean mAnimating;

    public DragCloseHelper(Context context) {
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * In share element mode closing is left to the activity's shared element return transition:
     * dragClose(true) is called at once. Otherwise the content slides out first and
     * dragClose(false) follows.
     */
    public void setShareElementMode(boolean shareElementMode) {
        this.mShareElementMode = shareElementMode;
    }

    /**
     * @param parentV the full-screen root whose background fades
     * @param childV  the content that follows the finger
     */
    public void setDragCloseViews(View parentV, View childV) {
        this.mParentV = parentV;
        this.mChildV = childV;
    }

    public void setDragCloseListener(DragCloseListener listener) {
        this.mDragCloseListener = listener;
    }

    /**
     * @return true when the helper used the event; the activity then does not dispatch it
     */
    public boolean handleEvent(MotionEvent event) {
        if (mParentV == null || mChildV == null || mAnimating) {
            return mAnimating;
        }
        if (mDragCloseListener != null && mDragCloseListener.intercept()) {
            mTracking = false;
            if (mDragging) {
                mDragging = false;
                springBack();
                return true;
            }
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                mTracking = true;
                mDragging = false;
                return false;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Two fingers zoom the picture; they never start a drag.
                if (!mDragging) {
                    mTracking = false;
                }
                return mDragging;
            case MotionEvent.ACTION_MOVE:
                if (!mTracking) {
                    return false;
                }
                float dx = event.getRawX() - mDownX;
                float dy = event.getRawY() - mDownY;
                if (!mDragging) {
                    if (event.getPointerCount() == 1 && Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
                        startDrag(event);
                    } else {
                        return false;
                    }
                }
                applyDrag(dx, dy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTracking = false;
                if (mDragging) {
                    mDragging = false;
                    float upDy = event.getRawY() - mDownY;
                    if (event.getActionMasked() == MotionEvent.ACTION_UP
                            && Math.abs(upDy) > mParentV.getHeight() * CLOSE_FRACTION) {
                        close(upDy);
                    } else {
                        springBack();
                    }
                    return true;
                }
                return false;
            default:
                return mDragging;
        }
    }

    private void startDrag(MotionEvent event) {
        mDragging = true;
        // The views under the finger had the start of the gesture; they are told it ended.
        MotionEvent cancel = MotionEvent.obtain(event);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        mParentV.dispatchTouchEvent(cancel);
        cancel.recycle();
        if (mDragCloseListener != null) {
            mDragCloseListener.dragStart();
        }
    }

    /**
     * Moves the content by (dx, dy); ratio is 1 at rest and falls towards 0 as |dy| nears the
     * screen height.
     */
    private void applyDrag(float dx, float dy) {
        float height = Math.max(1, mParentV.getHeight());
        float ratio = 1f - Math.min(1f, Math.abs(dy) / height);
        float scale = Math.max(MIN_SCALE, ratio);
        mChildV.setTranslationX(dx);
        mChildV.setTranslationY(dy);
        mChildV.setScaleX(scale);
        mChildV.setScaleY(scale);
        Drawable background = mParentV.getBackground();
        if (background != null) {
            background.mutate().setAlpha((int) (255 * ratio));
        }
        if (mDragCloseListener != null) {
            mDragCloseListener.dragging(ratio);
        }
    }

    private void springBack() {
        final float startX = mChildV.getTranslationX();
        final float startY = mChildV.getTranslationY();
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
        animator.setDuration(ANIM_DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            applyDrag(startX * value, startY * value);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mAnimating = false;
                if (mDragCloseListener != null) {
                    mDragCloseListener.dragCancel();
                }
            }
        });
        mAnimating = true;
        animator.start();
    }

    private void close(float dy) {
        if (mShareElementMode) {
            if (mDragCloseListener != null) {
                mDragCloseListener.dragClose(true);
            }
            return;
        }
        // The content carries on out of the screen in the direction it was dragged.
        final float startX = mChildV.getTranslationX();
        final float startY = mChildV.getTranslationY();
        final float endY = dy > 0 ? mParentV.getHeight() : -mParentV.getHeight();
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(ANIM_DURATION);
        animator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            applyDrag(startX, startY + (endY - startY) * value);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mAnimating = false;
                if (mDragCloseListener != null) {
                    mDragCloseListener.dragClose(false);
                }
            }
        });
        mAnimating = true;
        animator.start();
    }

    public interface DragCloseListener {
        /**
         * True keeps the helper out of the current touches (e.g. while a picture is zoomed).
         */
        boolean intercept();

        void dragStart();

        /**
         * @param ratio 1 at rest, smaller the further the content is dragged
         */
        void dragging(float ratio);

        /**
         * The content went back to its place.
         */
        void dragCancel();

        /**
         * @param isShareElementMode whether the activity closes with its shared element
         *                           transition
         */
        void dragClose(boolean isShareElementMode);
    }
}
