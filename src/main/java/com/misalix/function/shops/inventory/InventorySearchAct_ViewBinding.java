/*
 * Connects InventorySearchAct's annotated fields and its click handler to views in its layout, and
 * disconnects them again. The constructor finds each view by id under a root view, casts it to the
 * field's type and stores it on the target. The five clickable views are also kept in fields here
 * so that unbind can remove their listeners. Every listener forwards to onViewClicked, which tells
 * the views apart by id.
 */
package com.misalix.function.shops.inventory;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.misalix.R;
import com.misalix.widget.TagLayout;
import com.misalix.widget.XCRecyclerView;

public class InventorySearchAct_ViewBinding implements Unbinder {
    private InventorySearchAct target;

    private View view7f090213;
    private View view7f0902de;
    private View view7f0902f2;
    private View view7f09078a;
    private View view7f09021c;

    public InventorySearchAct_ViewBinding(InventorySearchAct target) {
        // Uses the activity window's decor view as the root, so the content view must already be
        // set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public InventorySearchAct_ViewBinding(final InventorySearchAct target, View source) {
        this.target = target;

        View view;
        // Each lookup requires the view to exist; the quoted text names the field in the error
        // raised when it is missing or has the wrong type.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
        target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        view7f090213 = view;
        // Clicks pass through a debouncing listener before they reach the activity's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tagHistory = Utils.findRequiredViewAsType(source, R.id.tl_history, "field 'tagHistory'", TagLayout.class);
        target.layoutHistory = Utils.findRequiredViewAsType(source, R.id.layout_history, "field 'layoutHistory'", RelativeLayout.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", XCRecyclerView.class);
        target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
        target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.layout_no_network, "field 'layoutNoNetWork' and method 'onViewClicked'");
        target.layoutNoNetWork = Utils.castView(view, R.id.layout_no_network, "field 'layoutNoNetWork'", LinearLayout.class);
        view7f0902de = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_service_error, "field 'layoutServiceError' and method 'onViewClicked'");
        target.layoutServiceError = Utils.castView(view, R.id.layout_service_error, "field 'layoutServiceError'", LinearLayout.class);
        view7f0902f2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This view and the next one have no field on the activity; they are looked up only to
        // attach a click listener.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        view7f09078a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_clear_search_history, "method 'onViewClicked'");
        view7f09021c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        InventorySearchAct target = this.target;
        // Calling unbind a second time throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields releases the views; successList checks layoutRefresh for
        // null to detect that this has happened.
        target.etSearch = null;
        target.ivClear = null;
        target.tagHistory = null;
        target.layoutHistory = null;
        target.rvContent = null;
        target.layoutRefresh = null;
        target.layoutEmpty = null;
        target.layoutNoNetWork = null;
        target.layoutServiceError = null;

        // The listeners hold the activity, so they are removed from each kept view before the
        // reference is dropped.
        view7f090213.setOnClickListener(null);
        view7f090213 = null;
        view7f0902de.setOnClickListener(null);
        view7f0902de = null;
        view7f0902f2.setOnClickListener(null);
        view7f0902f2 = null;
        view7f09078a.setOnClickListener(null);
        view7f09078a = null;
        view7f09021c.setOnClickListener(null);
        view7f09021c = null;
    }
}
