/*
 * Finds the four views of NotParticipateAct in a root view, which is the decor view by default,
 * and routes taps on submit and reason to onViewClicked. unbind clears the fields and the
 * listeners, and it throws if called a second time.
 */
package com.misalix.function.shops.manager.travel;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalix.R;

public class NotParticipateAct_ViewBinding implements Unbinder {
    private NotParticipateAct target;

    /**
     * Kept so that unbind can remove the click listeners set here.
     */
    private View tvSubmitView;
    private View tvReasonView;

    public NotParticipateAct_ViewBinding(NotParticipateAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public NotParticipateAct_ViewBinding(final NotParticipateAct target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        tvSubmitView = view;
        // ButterKnife's debouncing listener filters rapid repeat clicks before calling
        // onViewClicked with the tapped view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvReasonTitle = Utils.findRequiredViewAsType(source, R.id.tv_reason_title, "field 'tvReasonTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_reason, "field 'tvReason' and method 'onViewClicked'");
        target.tvReason = Utils.castView(view, R.id.tv_reason, "field 'tvReason'", TextView.class);
        tvReasonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etReasonInfo = Utils.findRequiredViewAsType(source, R.id.et_reason_info, "field 'etReasonInfo'", EditText.class);
    }

    @Override
    public void unbind() {
        NotParticipateAct target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so any later unbind throws instead of clearing the fields
        // twice.
        this.target = null;

        target.tvSubmit = null;
        target.tvReasonTitle = null;
        target.tvReason = null;
        target.etReasonInfo = null;

        // Removing the listeners stops the views from reaching the activity through these
        // bindings.
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
        tvReasonView.setOnClickListener(null);
        tvReasonView = null;
    }
}
