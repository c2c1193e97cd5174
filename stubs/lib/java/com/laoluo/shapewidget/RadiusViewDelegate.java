/*
 * Replacement for the unserved library com.laoluo.shapewidget (rounded, stroked views): the part
 * shared by RadiusTextView, RadiusEditText and RadiusLinearLayout, which draws the view's background
 * as a rounded rectangle (GradientDrawable) with a stroke, and a pressed look.
 */
package com.laoluo.shapewidget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * The fill is the colour the view's background had (from the layout's android:background), or
 * none. A background that is not a plain colour (a shape, a selector, EditText's own) is kept until
 * a stroke setter is called. The setters return this delegate so calls can be chained.
 */
public class RadiusViewDelegate {

    private static final float DEFAULT_RADIUS_DP = 4f;
    private static final float DEFAULT_STROKE_WIDTH_DP = 1f;
    /** Stroke of a view without a fill colour: a light grey outline. */
    private static final int DEFAULT_STROKE_COLOR = 0xFFDDDDDD;

    private final View mView;
    private final float mRadius;
    private final int mStrokeWidth;
    private int mBackgroundColor;
    private int mStrokeColor;
    private int mStrokePressedColor;

    RadiusViewDelegate(View view) {
        mView = view;
        float density = view.getResources().getDisplayMetrics().density;
        mRadius = DEFAULT_RADIUS_DP * density;
        mStrokeWidth = Math.max(1, Math.round(DEFAULT_STROKE_WIDTH_DP * density));
        Drawable background = view.getBackground();
        boolean plainColour = background == null || background instanceof ColorDrawable;
        mBackgroundColor = background instanceof ColorDrawable
                ? ((ColorDrawable) background).getColor() : Color.TRANSPARENT;
        // A filled view is outlined in its own fill colour, so only its corners show.
        mStrokeColor = mBackgroundColor != Color.TRANSPARENT ? mBackgroundColor : DEFAULT_STROKE_COLOR;
        mStrokePressedColor = mStrokeColor;
        if (plainColour) {
            applyBackground();
        }
    }

    /** Text colour of a text view (ignored for other views). */
    public RadiusViewDelegate setTextColor(int color) {
        if (mView instanceof TextView) {
            ((TextView) mView).setTextColor(color);
        }
        return this;
    }

    public RadiusViewDelegate setStrokeColor(int color) {
        mStrokeColor = color;
        applyBackground();
        return this;
    }

    public RadiusViewDelegate setStrokePressedColor(int color) {
        mStrokePressedColor = color;
        applyBackground();
        return this;
    }

    /**
     * Shows the drawable left of a text view's text at its own size; 0 removes it. The other
     * compound drawables stay.
     */
    public RadiusViewDelegate setLeftDrawable(int resId) {
        if (mView instanceof TextView) {
            TextView textView = (TextView) mView;
            Drawable left = resId != 0 ? ContextCompat.getDrawable(mView.getContext(), resId) : null;
            if (left != null) {
                left.setBounds(0, 0, left.getIntrinsicWidth(), left.getIntrinsicHeight());
            }
            Drawable[] drawables = textView.getCompoundDrawables();
            textView.setCompoundDrawables(left, drawables[1], drawables[2], drawables[3]);
        }
        return this;
    }

    private void applyBackground() {
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed},
                shape(pressed(mBackgroundColor), mStrokePressedColor));
        states.addState(new int[]{}, shape(mBackgroundColor, mStrokeColor));
        mView.setBackground(states);
    }

    private GradientDrawable shape(int fill, int stroke) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(mRadius);
        drawable.setColor(fill);
        drawable.setStroke(mStrokeWidth, stroke);
        return drawable;
    }

    /** The fill while pressed: the colour darkened by a tenth; no fill stays no fill. */
    private static int pressed(int color) {
        if (Color.alpha(color) == 0) {
            return color;
        }
        return Color.argb(Color.alpha(color), Color.red(color) * 9 / 10,
                Color.green(color) * 9 / 10, Color.blue(color) * 9 / 10);
    }
}
