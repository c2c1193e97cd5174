/*
 * Replacement for the unserved library net.mikaelzero.mojito (image preview): the page indicator
 * shown over the viewer (the project's RoundIndicatorView implements it).
 */
package net.mikaelzero.mojito.interfaces;

import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

public interface IIndicator {

    /** Adds the indicator's view to the viewer's full-screen root. */
    void attach(FrameLayout parent);

    /** The viewer is shown: follow this pager (its adapter is set and its current page chosen). */
    void onShow(ViewPager viewPager);
}
