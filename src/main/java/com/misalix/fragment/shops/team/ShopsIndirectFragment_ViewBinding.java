/*
 * Connects the fragment's annotated fields to views found by id in the inflated layout. It sends
 * clicks on the rank text, the type text and the search icon to onViewClicked, through listeners
 * that suppress rapid repeat clicks. unbind reverses all of this.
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

/**
 * 类描述：间接
 */

public class ShopsIndirectFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. A second unbind call then fails.
     */
    private ShopsIndirectFragment target;

    /**
     * Holds the clickable views so unbind can remove their listeners.
     */
    private View view2131624819;
    private View view2131624871;
    private View view2131624872;

    public ShopsIndirectFragment_ViewBinding(final ShopsIndirectFragment target, View source) {
        this.target = target;

        View view;
        // The findRequired calls throw when the id is missing from the layout. The quoted text
        // names the field or method in that error.
        target.indirectRank = Utils.findRequiredViewAsType(source, R.id.iv_indirect_rank, "field 'indirectRank'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_indirect_rank, "field 'tvIndirectRank' and method 'onViewClicked'");
        target.tvIndirectRank = Utils.castView(view, R.id.tv_indirect_rank, "field 'tvIndirectRank'", TextView.class);
        view2131624871 = view;
        // A DebouncingOnClickListener ignores a repeat click that comes before the previous click
        // has been released.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_indirect_type, "field 'tvIndirectType' and method 'onViewClicked'");
        target.tvIndirectType = Utils.castView(view, R.id.tv_indirect_type, "field 'tvIndirectType'", TextView.class);
        view2131624872 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rvIndirectData = Utils.findRequiredViewAsType(source, R.id.rv_indirect_data, "field 'rvIndirectData'", XCRecyclerView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.viewHeight = Utils.findRequiredView(source, R.id.view_height, "field 'viewHeight'");
        // The search icon has no field. It is looked up only to attach its click listener.
        view = Utils.findRequiredView(source, R.id.iv_indirect_search, "method 'onViewClicked'");
        view2131624819 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ShopsIndirectFragment target = this.target;
        // Clears target first, so a later call hits the exception above.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields is what the fragment's null checks detect after the view is
        // destroyed.
        target.indirectRank = null;
        target.tvIndirectRank = null;
        target.tvIndirectType = null;
        target.rvIndirectData = null;
        target.tvEmpty = null;
        target.viewHeight = null;

        // Removing the listeners stops the views from referring back to the fragment.
        view2131624871.setOnClickListener(null);
        view2131624871 = null;
        view2131624872.setOnClickListener(null);
        view2131624872 = null;
        view2131624819.setOnClickListener(null);
        view2131624819 = null;
    }
}
