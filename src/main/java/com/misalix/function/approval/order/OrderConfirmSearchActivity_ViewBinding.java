/*
 * Connects the search screen's views to the fields of an OrderConfirmSearchActivity, sends clicks
 * on ten of them to its onViewClicked method, and undoes all of it in unbind. The constructor
 * looks up each view by resource id under the given root, casts it to the field's declared type
 * and stores it on the activity. Views that also take clicks are kept in the view7f fields so
 * their listeners can be removed later. unbind must run after the constructor and at most once,
 * and it leaves both the activity's fields and the kept views null.
 */
package com.misalix.function.approval.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.misalix.R;

public class OrderConfirmSearchActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; unbind sets this to null, which is how a second unbind is
     * detected.
     */
    private OrderConfirmSearchActivity target;

    /**
     * Each of these fields holds a view that got a click listener and exists only so unbind can
     * detach it. In field order they are the clear, self-defined search, start time, deadline,
     * reset, confirm, today, week, month and cancel views.
     */
    private View view7f0a0140;
    private View view7f0a0394;
    private View view7f0a041f;
    private View view7f0a0168;
    private View view7f0a03fb;
    private View view7f0a05a8;
    private View view7f0a05eb;
    private View view7f0a05dc;
    private View view7f0a05e1;
    private View view7f09078a;

    public OrderConfirmSearchActivity_ViewBinding(OrderConfirmSearchActivity target) {
        // Binds against the window's decor view, so every id is searched in the whole activity
        // layout; the content view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public OrderConfirmSearchActivity_ViewBinding(final OrderConfirmSearchActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
        // absent or the view has another type, so a layout change fails here at bind time rather
        // than later as a null field.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        // For clickable fields the view is found once and then cast separately, so one reference
        // is both stored on the activity and kept here for unbind.
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
        target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        view7f0a0140 = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending, so a double tap reaches the handler once. All ten views share onViewClicked,
        // and the clicked view passed in is its only way to tell them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_search_self_defined, "field 'tvSearchSelfDefined' and method 'onViewClicked'");
        target.tvSearchSelfDefined = Utils.castView(view, R.id.tv_search_self_defined, "field 'tvSearchSelfDefined'", TextView.class);
        view7f0a0394 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layoutSearchInfo = Utils.findRequiredViewAsType(source, R.id.layout_search_info, "field 'layoutSearchInfo'", RelativeLayout.class);
        target.rvSearchContent = Utils.findRequiredViewAsType(source, R.id.rv_search_content, "field 'rvSearchContent'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        // The start time and deadline EditTexts are also routed to the click handler, not only
        // used for text entry.
        view = Utils.findRequiredView(source, R.id.et_start_time, "field 'etStartTime' and method 'onViewClicked'");
        target.etStartTime = Utils.castView(view, R.id.et_start_time, "field 'etStartTime'", EditText.class);
        view7f0a041f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_deadline, "field 'etDeadline' and method 'onViewClicked'");
        target.etDeadline = Utils.castView(view, R.id.et_deadline, "field 'etDeadline'", EditText.class);
        view7f0a0168 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onViewClicked'");
        target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
        view7f0a03fb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
        target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
        view7f0a05a8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layoutDefinedTime = Utils.findRequiredViewAsType(source, R.id.layout_defined_time, "field 'layoutDefinedTime'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_search_today, "field 'tvSearchToday' and method 'onViewClicked'");
        target.tvSearchToday = Utils.castView(view, R.id.tv_search_today, "field 'tvSearchToday'", TextView.class);
        view7f0a05eb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search_week, "field 'tvSearchWeek' and method 'onViewClicked'");
        target.tvSearchWeek = Utils.castView(view, R.id.tv_search_week, "field 'tvSearchWeek'", TextView.class);
        view7f0a05dc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search_month, "field 'tvSearchMonth' and method 'onViewClicked'");
        target.tvSearchMonth = Utils.castView(view, R.id.tv_search_month, "field 'tvSearchMonth'", TextView.class);
        view7f0a05e1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The cancel view is wired for clicks only and has no activity field, so unbind detaches
        // its listener but has no field to null for it.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        view7f09078a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Reading and clearing target first makes a repeated unbind throw instead of silently
        // running twice.
        OrderConfirmSearchActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields drops the activity's references to the views of its old layout.
        target.etSearch = null;
        target.ivClear = null;
        target.ivMore = null;
        target.tvSearchSelfDefined = null;
        target.layoutSearchInfo = null;
        target.rvSearchContent = null;
        target.mRefreshLayout = null;
        target.etStartTime = null;
        target.etDeadline = null;
        target.tvReset = null;
        target.tvSure = null;
        target.layoutDefinedTime = null;
        target.tvSearchToday = null;
        target.tvSearchWeek = null;
        target.tvSearchMonth = null;

        // Removing each listener breaks the chain from view to anonymous listener to activity, so
        // a view that outlives the activity no longer keeps it reachable.
        view7f0a0140.setOnClickListener(null);
        view7f0a0140 = null;
        view7f0a0394.setOnClickListener(null);
        view7f0a0394 = null;
        view7f0a041f.setOnClickListener(null);
        view7f0a041f = null;
        view7f0a0168.setOnClickListener(null);
        view7f0a0168 = null;
        view7f0a03fb.setOnClickListener(null);
        view7f0a03fb = null;
        view7f0a05a8.setOnClickListener(null);
        view7f0a05a8 = null;
        view7f0a05eb.setOnClickListener(null);
        view7f0a05eb = null;
        view7f0a05dc.setOnClickListener(null);
        view7f0a05dc = null;
        view7f0a05e1.setOnClickListener(null);
        view7f0a05e1 = null;
        view7f09078a.setOnClickListener(null);
        view7f09078a = null;
    }
}
