package com.misalix.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Page transformer that shrinks pages as they move away from the centre: the page on screen is
 * full size, a page one whole page away is at MIN_SCALE. Pages narrower than the pager (see
 * getPageWidth) so show smaller neighbours beside the current one.
 */
public class ScaleTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.9f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        // position is 0 for the page in place, -1 one page to the left, 1 one page to the right.
        float offset = Math.min(Math.abs(position), 1f);
        float scale = 1f - (1f - MIN_SCALE) * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
