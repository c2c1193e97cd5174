package com.misalix.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text button that answers a tap with a progress bar filling it from left to right; when the bar
 * is full, OnProgressButtonListener runs (the button's action). The full bar stays until
 * setPbVisible(View.GONE). Taps while the bar runs, or while the button is disabled, do
 * nothing.
 */
public class ProgressButton extends AppCompatTextView {

    private static final long PROGRESS_DURATION = 800;
    /**
     * The bar is a white veil over the button's own background, so it suits any colour.
     */
    private static final int PROGRESS_COLOR = 0x4DFFFFFF;

    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mProgress;
    private boolean mPbVisible;
    private ValueAnimator mAnimator;
    private OnProgressButtonListener mListener;

    public ProgressButton(@NonNull Context context) {
        this(context, null);
    }

    public ProgressButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ProgressButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mProgressPaint.setColor(PROGRESS_COLOR);
        setClickable(true);
        // The bar keeps inside a rounded background.
        setClipToOutline(true);
    }

    public void setOnProgressButtonListener(OnProgressButtonListener listener) {
        this.mListener = listener;
    }

    /**
     * Enables or disables the button; a disabled one is shown faded.
     */
    public void setEnable(boolean enable) {
        setEnabled(enable);
        setAlpha(enable ? 1f : 0.5f);
    }

    /**
     * View.GONE or View.INVISIBLE removes the bar (and stops it); View.VISIBLE shows it again at
     * its current length.
     */
    public void setPbVisible(int visibility) {
        mPbVisible = visibility == View.VISIBLE;
        if (!mPbVisible) {
            if (mAnimator != null) {
                mAnimator.removeAllListeners();
                mAnimator.cancel();
                mAnimator = null;
            }
            mProgress = 0;
        }
        invalidate();
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (isEnabled() && mAnimator == null) {
            startProgress();
            return true;
        }
        return handled;
    }

    private void startProgress() {
        mPbVisible = true;
        mProgress = 0;
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(PROGRESS_DURATION);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(animation -> {
            mProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mAnimator = null;
                if (mListener != null) {
                    mListener.onFinish();
                }
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPbVisible && mProgress > 0) {
            canvas.drawRect(getScrollX(), getScrollY(), getScrollX() + getWidth() * mProgress,
                    getScrollY() + getHeight(), mProgressPaint);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.removeAllListeners();
            mAnimator.cancel();
            mAnimator = null;
        }
        super.onDetachedFromWindow();
    }

    public interface OnProgressButtonListener {
        /**
         * The bar has filled the button.
         */
        void onFinish();
    }
}
