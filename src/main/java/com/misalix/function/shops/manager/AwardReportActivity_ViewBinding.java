/*
 * Binds the tab layout and the ViewPager2 of AwardReportActivity by id, checking each view's
 * class, and nulls both fields on unbind. The one-argument constructor searches the activity
 * window's decor view. unbind throws if it is called a second time, because target is cleared
 * first.
 */
package com.misalix.function.shops.manager;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.misalix.R;

public class AwardReportActivity_ViewBinding implements Unbinder {
    private AwardReportActivity target;

    public AwardReportActivity_ViewBinding(AwardReportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AwardReportActivity_ViewBinding(AwardReportActivity target, View source) {
        this.target = target;

        target.mTabAwardReport = Utils.findRequiredViewAsType(source, R.id.tab_award_report, "field 'mTabAwardReport'", TabLayout.class);
        target.mViewPager2 = Utils.findRequiredViewAsType(source, R.id.viewpager2_award_report, "field 'mViewPager2'", ViewPager2.class);
    }

    @Override
    public void unbind() {
        AwardReportActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabAwardReport = null;
        target.mViewPager2 = null;
    }
}
