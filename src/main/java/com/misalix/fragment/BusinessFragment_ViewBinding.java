/*
 * Connects BusinessFragment's annotated fields to views inside the given root view, then clears
 * them again. The constructor looks up each view by id and assigns it, failing if a required view
 * is absent. unbind nulls the fields and can run only once.
 */
package com.misalix.fragment;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.misalix.R;

public class BusinessFragment_ViewBinding implements Unbinder {
    private BusinessFragment target;

    public BusinessFragment_ViewBinding(BusinessFragment target, View source) {
        this.target = target;

        // findRequiredView throws if the id is not found in source. The quoted field name is used
        // in that error message.
        target.viewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
        target.tabLayoutBusiness = Utils.findRequiredViewAsType(source, R.id.tab_business_head, "field 'tabLayoutBusiness'", TabLayout.class);
        target.mViewPager2 = Utils.findRequiredViewAsType(source, R.id.viewpager2_business, "field 'mViewPager2'", ViewPager2.class);
    }

    @Override
    public void unbind() {
        BusinessFragment target = this.target;
        // A second unbind throws, because target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewStatusBar = null;
        target.tabLayoutBusiness = null;
        target.mViewPager2 = null;
    }
}
