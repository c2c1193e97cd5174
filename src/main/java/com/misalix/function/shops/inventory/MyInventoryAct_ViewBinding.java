/*
 * Connects a MyInventoryAct to its layout. The constructor stores the two error layouts, the two
 * tab TextViews and the MyFrameLayout container in the activity's fields. It also gives seven
 * views a debouncing listener that calls the activity's onViewClicked: those four layouts and
 * tabs, plus the back, search and self-pick views. Each of those seven views is also kept in a
 * private field so unbind can detach its listener; unbind clears target first, then the fields and
 * listeners, and throws if called twice.
 */
package com.misalix.function.shops.inventory;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalix.R;
import com.misalix.widget.MyFrameLayout;

public class MyInventoryAct_ViewBinding implements Unbinder {
    private MyInventoryAct target;

    private View view7f090203;
    private View view7f0902de;
    private View view7f0902f2;
    private View view7f09084a;
    private View view7f09084b;
    private View view7f09028d;
    private View view7f0909f9;

    /**
     * Uses the window's decor view as the search root, so the content view must be set before this
     * constructor runs.
     */
    public MyInventoryAct_ViewBinding(MyInventoryAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyInventoryAct_ViewBinding(final MyInventoryAct target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent under source; the description string names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.layout_no_network, "field 'layoutNoNetWork' and method 'onViewClicked'");
        target.layoutNoNetWork = Utils.castView(view, R.id.layout_no_network, "field 'layoutNoNetWork'", LinearLayout.class);
        view7f0902de = view;
        // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs on
        // the main thread, so a fast double tap reaches onViewClicked once.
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
        view = Utils.findRequiredView(source, R.id.tv_inventory_left, "field 'tvInventoryLeft' and method 'onViewClicked'");
        target.tvInventoryLeft = Utils.castView(view, R.id.tv_inventory_left, "field 'tvInventoryLeft'", TextView.class);
        view7f09084a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_inventory_right, "field 'tvInventoryRight' and method 'onViewClicked'");
        target.tvInventoryRight = Utils.castView(view, R.id.tv_inventory_right, "field 'tvInventoryRight'", TextView.class);
        view7f09084b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The container gets no listener, so no private view field is kept for it; only the
        // activity field holds it.
        target.containerInventory = Utils.findRequiredViewAsType(source, R.id.container_inventory, "field 'containerInventory'", MyFrameLayout.class);
        // iv_back, iv_search and tv_self_pick have no activity field, so these private references
        // are the only ones unbind can use.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f090203 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
        view7f09028d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_self_pick, "method 'onViewClicked'");
        view7f0909f9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MyInventoryAct target = this.target;
        // target is nulled before anything else, so a second call fails here rather than on the
        // already-null view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields stops it from holding on to views of the unbound layout.
        target.layoutNoNetWork = null;
        target.layoutServiceError = null;
        target.tvInventoryLeft = null;
        target.tvInventoryRight = null;
        target.containerInventory = null;

        // Removing each listener drops the anonymous class that captures target, so the views stop
        // referencing the activity.
        view7f0902de.setOnClickListener(null);
        view7f0902de = null;
        view7f0902f2.setOnClickListener(null);
        view7f0902f2 = null;
        view7f09084a.setOnClickListener(null);
        view7f09084a = null;
        view7f09084b.setOnClickListener(null);
        view7f09084b = null;
        view7f090203.setOnClickListener(null);
        view7f090203 = null;
        view7f09028d.setOnClickListener(null);
        view7f09028d = null;
        view7f0909f9.setOnClickListener(null);
        view7f0909f9 = null;
    }
}
