/*
 * Connects ShopsUnderFragment to the views of its layout: the constructor finds each required view
 * by id, casts it to its field's type and stores it in the fragment. Clicks on the rank text, type
 * text and search icon go to onViewClicked through debouncing listeners. The three clickable views
 * are kept here so unbind can detach their listeners; unbind also clears the fragment's view
 * fields and may run only once.
 */
package com.misalix.fragment.shops.team;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalix.R;
import com.misalix.widget.XCRecyclerView;

public class ShopsUnderFragment_ViewBinding implements Unbinder {
    private ShopsUnderFragment target;

    private View tvUnderRankView;
    private View tvUnderTypeView;
    private View ivUnderSearchView;

    public ShopsUnderFragment_ViewBinding(final ShopsUnderFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description if the id is missing from the layout; this
        // view serves both a field and the click method.
        view = Utils.findRequiredView(source, R.id.tv_under_rank, "field 'tvUnderRank' and method 'onViewClicked'");
        target.tvUnderRank = Utils.castView(view, R.id.tv_under_rank, "field 'tvUnderRank'", TextView.class);
        tvUnderRankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.underRank = Utils.findRequiredViewAsType(source, R.id.iv_under_rank, "field 'underRank'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_under_type, "field 'tvUnderType' and method 'onViewClicked'");
        target.tvUnderType = Utils.castView(view, R.id.tv_under_type, "field 'tvUnderType'", TextView.class);
        tvUnderTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvUnderData = Utils.findRequiredViewAsType(source, R.id.rv_under_data, "field 'rvUnderData'", XCRecyclerView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.viewHeight = Utils.findRequiredView(source, R.id.view_height, "field 'viewHeight'");
        // The search icon has no field; it is looked up only to receive clicks.
        view = Utils.findRequiredView(source, R.id.iv_under_search, "method 'onViewClicked'");
        ivUnderSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ShopsUnderFragment target = this.target;
        // A second call throws, since the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields lets the fragment tell its views are gone, e.g. successTeam checks
        // tvEmpty for null.
        target.tvUnderRank = null;
        target.underRank = null;
        target.tvUnderType = null;
        target.rvUnderData = null;
        target.tvEmpty = null;
        target.viewHeight = null;

        tvUnderRankView.setOnClickListener(null);
        tvUnderRankView = null;
        tvUnderTypeView.setOnClickListener(null);
        tvUnderTypeView = null;
        ivUnderSearchView.setOnClickListener(null);
        ivUnderSearchView = null;
    }
}
