/*
 * Binds the list, refresh layout, submit button and empty text of an AllocatedGoodsFragment to its
 * fields, and routes submit taps to onViewClicked. unbind clears those fields and removes the
 * click listener.
 */
package com.misalix.fragment.shops.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.misalix.R;
import com.misalix.widget.XCRecyclerView;

public class AllocatedGoodsFragment_ViewBinding implements Unbinder {
    private AllocatedGoodsFragment target;

    private View tvSubmitView;

    public AllocatedGoodsFragment_ViewBinding(final AllocatedGoodsFragment target, View source) {
        this.target = target;

        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", XCRecyclerView.class);
        target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
        // The submit view is fetched on its own so it can be kept in tvSubmitView, letting unbind
        // detach the listener later.
        View view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        tvSubmitView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    }

    @Override
    public void unbind() {
        AllocatedGoodsFragment target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvContent = null;
        target.layoutRefresh = null;
        target.tvSubmit = null;
        target.tvEmpty = null;

        // Removing the listener stops the view from holding the fragment through the anonymous
        // class.
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
    }
}
