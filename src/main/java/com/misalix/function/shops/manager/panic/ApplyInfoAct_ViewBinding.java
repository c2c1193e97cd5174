/*
 * Connects ApplyInfoAct's view fields and tab clicks to its layout, then undoes that on teardown.
 * The constructor looks up each required view by id in the source view, casts it and writes it
 * into the activity's fields, which therefore must not be private. The two tab views also get
 * click listeners that forward to onViewClicked. unbind clears the fields and listeners, and it
 * may run only once.
 */
package com.misalix.function.shops.manager.panic;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.misalix.R;
import com.misalix.widget.XCRecyclerView;

public class ApplyInfoAct_ViewBinding implements Unbinder {
    private ApplyInfoAct target;

    /**
     * Kept so that unbind can detach the click listeners from these views.
     */
    private View viewUnapproved;
    private View viewApproved;

    public ApplyInfoAct_ViewBinding(ApplyInfoAct target) {
        // Uses the window's decor view as the root, so every id must be found in the activity's
        // content view.
        this(target, target.getWindow().getDecorView());
    }

    public ApplyInfoAct_ViewBinding(final ApplyInfoAct target, View source) {
        this.target = target;

        // A missing view, or one of another type, makes the lookup fail with an exception that
        // names the field.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_unapproved, "field 'tvUnapproved' and method 'onViewClicked'");
        target.tvUnapproved = Utils.castView(view, R.id.tv_unapproved, "field 'tvUnapproved'", TextView.class);
        viewUnapproved = view;
        // DebouncingOnClickListener filters out repeated clicks before they reach onViewClicked,
        // which also does its own double-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_approved, "field 'tvApproved' and method 'onViewClicked'");
        target.tvApproved = Utils.castView(view, R.id.tv_approved, "field 'tvApproved'", TextView.class);
        viewApproved = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rvUnapproved = Utils.findRequiredViewAsType(source, R.id.rv_unapproved, "field 'rvUnapproved'", XCRecyclerView.class);
        target.rvApproved = Utils.findRequiredViewAsType(source, R.id.rv_approved, "field 'rvApproved'", XCRecyclerView.class);
        target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    }

    @Override
    public void unbind() {
        ApplyInfoAct target = this.target;
        if (target == null) {
            // A second call throws because the first one cleared target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etSearch = null;
        target.ivClear = null;
        target.tvUnapproved = null;
        target.tvApproved = null;
        target.rvUnapproved = null;
        target.rvApproved = null;
        target.layoutRefresh = null;
        target.tvEmpty = null;

        // Listeners are detached so that these views no longer reference the activity.
        viewUnapproved.setOnClickListener(null);
        viewUnapproved = null;
        viewApproved.setOnClickListener(null);
        viewApproved = null;
    }
}
