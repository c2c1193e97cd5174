package com.misalix.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view on a plain coloured background whose four corners can be rounded one by one (radii
 * in dp), e.g. the first cell of a table column rounded at the top only. Each setter redraws
 * the background from the colour and radii held so far.
 */
public class WithBackgroundTextView extends AppCompatTextView {

    private int mBackgroundColor;
    private float mTopLeftRadius;
    private float mTopRightRadius;
    private float mBottomLeftRadius;
    private float mBottomRightRadius;

    public WithBackgroundTextView(@NonNull Context context) {
        super(context);
    }

    public WithBackgroundTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WithBackgroundTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setWithBackgroundColor(int color) {
        mBackgroundColor = color;
        applyBackground();
    }

    /**
     * Sets all four corners.
     */
    public void setWithRadius(float radius) {
        mTopLeftRadius = radius;
        mTopRightRadius = radius;
        mBottomLeftRadius = radius;
        mBottomRightRadius = radius;
        applyBackground();
    }

    public void setWithTopLeftRadius(float radius) {
        mTopLeftRadius = radius;
        applyBackground();
    }

    public void setWithTopRightRadius(float radius) {
        mTopRightRadius = radius;
        applyBackground();
    }

    public void setWithBottomLeftRadius(float radius) {
        mBottomLeftRadius = radius;
        applyBackground();
    }

    public void setWithBottomRightRadius(float radius) {
        mBottomRightRadius = radius;
        applyBackground();
    }

    private void applyBackground() {
        float density = getResources().getDisplayMetrics().density;
        float tl = mTopLeftRadius * density;
        float tr = mTopRightRadius * density;
        float br = mBottomRightRadius * density;
        float bl = mBottomLeftRadius * density;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(mBackgroundColor);
        // Pairs of x/y radii, clockwise from the top left.
        drawable.setCornerRadii(new float[]{tl, tl, tr, tr, br, br, bl, bl});
        setBackground(drawable);
    }
}
