/*
 * Attaches FirstFragment's five annotated view fields to views found by id inside the inflated
 * root, then detaches them. The constructor looks up each view and, except for the status bar
 * container, checks its type, failing at once if any id is missing or a view has the wrong class.
 * unbind nulls all five fields so the fragment no longer holds the destroyed view tree. It throws
 * if called a second time.
 */
package com.misalix.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.laoluo.shapewidget.RadiusTextView;
import com.misalix.R;
import com.misalix.widget.XCRecyclerView;
import com.zhpan.bannerview.BannerViewPager;

public class FirstFragment_ViewBinding implements Unbinder {
    private FirstFragment target;

    public FirstFragment_ViewBinding(FirstFragment target, View source) {
        this.target = target;

        target.clHomeStatusBar = Utils.findRequiredView(source, R.id.cl_home_status_bar, "field 'clHomeStatusBar'");
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", XCRecyclerView.class);
        // BannerViewPager is checked as a raw class, so its String type argument is not verified
        // here.
        target.bannerViewpager = Utils.findRequiredViewAsType(source, R.id.banner_viewpager, "field 'bannerViewpager'", BannerViewPager.class);
        target.ivHomeMessage = Utils.findRequiredViewAsType(source, R.id.iv_home_message, "field 'ivHomeMessage'", ImageView.class);
        target.rtvMessageNumber = Utils.findRequiredViewAsType(source, R.id.rtv_message_number, "field 'rtvMessageNumber'", RadiusTextView.class);
    }

    @Override
    public void unbind() {
        FirstFragment target = this.target;
        // target is cleared on the first unbind, so a repeated call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.clHomeStatusBar = null;
        target.rvContent = null;
        target.bannerViewpager = null;
        target.ivHomeMessage = null;
        target.rtvMessageNumber = null;
    }
}
