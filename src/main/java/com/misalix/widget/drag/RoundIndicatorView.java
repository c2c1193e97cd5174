/*
 * Draws page dots for a ViewPager inside a FrameLayout. attach must run first: it creates the row,
 * and onShow returns early while the row is null. onShow rebuilds one dot per adapter page,
 * colours them through select and registers a listener that calls select on each page change.
 * select only swaps backgrounds, so colour is the sole per-page state.
 */
package com.misalix.widget.drag;

import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import net.mikaelzero.mojito.interfaces.IIndicator;

/**
 * Page dots for the full-screen picture viewer: a row of round dots at the bottom centre, one
 * per picture, the current one solid white and the others faded. Hidden for a single picture.
 */
public class RoundIndicatorView implements IIndicator {

    private static final int DOT_SIZE_DP = 6;
    private static final int DOT_GAP_DP = 6;
    private static final int BOTTOM_MARGIN_DP = 36;
    private static final int SELECTED_COLOR = 0xFFFFFFFF;
    private static final int NORMAL_COLOR = 0x66FFFFFF;

    private LinearLayout mDots;

    @Override
    public void attach(FrameLayout parent) {
        mDots = new LinearLayout(parent.getContext());
        mDots.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // The margin is converted by dp, which reads the density through mDots, so it can only be
        // computed after mDots is set.
        lp.bottomMargin = dp(BOTTOM_MARGIN_DP);
        parent.addView(mDots, lp);
    }

    @Override
    public void onShow(ViewPager viewPager) {
        if (mDots == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        // Clearing first keeps a repeated onShow from stacking a second set of dots.
        mDots.removeAllViews();
        mDots.setVisibility(count > 1 ? View.VISIBLE : View.GONE);
        for (int i = 0; i < count; i++) {
            View dot = new View(mDots.getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(DOT_SIZE_DP), dp(DOT_SIZE_DP));
            // Only dots after the first get a left margin: at density 2, three dots are 12 px each
            // with two 12 px gaps, 60 px in all.
            if (i > 0) {
                lp.leftMargin = dp(DOT_GAP_DP);
            }
            mDots.addView(dot, lp);
        }
        select(viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    private void select(int position) {
        for (int i = 0; i < mDots.getChildCount(); i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == position ? SELECTED_COLOR : NORMAL_COLOR);
            mDots.getChildAt(i).setBackground(circle);
        }
    }

    private int dp(int value) {
        return (int) (value * mDots.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
