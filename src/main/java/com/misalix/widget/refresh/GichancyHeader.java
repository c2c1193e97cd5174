/*
 * Refresh header for SmartRefreshLayout whose only child is a RingView centred in the padded
 * layout. While the user pulls, onMoving turns the pull fraction into the ring's sweep.
 * onStartAnimator fills the ring and starts an endless rotation kept in mSpin, and onFinish or
 * detaching stops it. A non-null mSpin freezes the sweep during a refresh.
 */
package com.misalix.widget.refresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * Pull-to-refresh header of the app's SmartRefreshLayouts: a ring in the middle that closes as
 * the list is pulled down (full once the pull reaches the refresh height) and spins while the
 * refresh runs.
 */
public class GichancyHeader extends SimpleComponent implements RefreshHeader {

    /**
     * How long the header stays after the refresh ends.
     */
    private static final int FINISH_DELAY = 300;

    private final RingView mRing;
    private ValueAnimator mSpin;

    public GichancyHeader(Context context) {
        this(context, null);
    }

    public GichancyHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GichancyHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Translate makes the header move down together with the content.
        mSpinnerStyle = SpinnerStyle.Translate;
        float density = getResources().getDisplayMetrics().density;
        mRing = new RingView(context);
        int size = (int) (24 * density);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(size, size);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(mRing, lp);
        // With a wrap_content height the header is 24dp of ring plus 18dp above and below.
        int padding = (int) (18 * density);
        setPadding(0, padding, 0, padding);
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        if (mSpin == null) {
            // percent passes 1 once the pull goes beyond the header height, so it is clamped: a
            // pull of 1.5 still draws the full ring.
            mRing.setSweep(Math.min(1f, percent));
        }
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // Cancelling any earlier animator first stops two animators fighting over the rotation.
        stopSpin();
        mRing.setSweep(1f);
        mSpin = ValueAnimator.ofFloat(0f, 360f);
        mSpin.setDuration(800);
        mSpin.setRepeatCount(ValueAnimator.INFINITE);
        mSpin.setInterpolator(new LinearInterpolator());
        mSpin.addUpdateListener(animation -> mRing.setRotation((float) animation.getAnimatedValue()));
        mSpin.start();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        stopSpin();
        return FINISH_DELAY;
    }

    @Override
    protected void onDetachedFromWindow() {
        // An infinite animator keeps running after the view leaves the window unless it is
        // cancelled here.
        stopSpin();
        super.onDetachedFromWindow();
    }

    private void stopSpin() {
        if (mSpin != null) {
            mSpin.cancel();
            mSpin = null;
        }
        // Rotation is reset even when nothing ran, so the next pull starts from the top.
        mRing.setRotation(0f);
    }

    /**
     * A ring with a gap: sweep 0 draws nothing, sweep 1 draws 300 degrees of it.
     */
    private static class RingView extends View {

        private static final int RING_COLOR = 0xFF999999;

        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF mOval = new RectF();
        private float mSweep;

        RingView(Context context) {
            super(context);
            mPaint.setColor(RING_COLOR);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        }

        void setSweep(float sweep) {
            // Skipping equal values avoids a redraw on every move event once the ring is full.
            if (mSweep != sweep) {
                mSweep = sweep;
                invalidate();
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // A stroke is centred on its path, so insetting by half its width keeps it inside the
            // view: at density 1 a 2 px stroke gives an oval from 1 to width - 1.
            float inset = mPaint.getStrokeWidth() / 2;
            mOval.set(inset, inset, getWidth() - inset, getHeight() - inset);
            // -90 starts at twelve o'clock and the arc runs clockwise, so sweep 0.5 draws 150
            // degrees, from twelve to five o'clock.
            canvas.drawArc(mOval, -90, 300 * mSweep, false, mPaint);
        }
    }
}
