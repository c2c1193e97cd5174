/*
 * Connects a ParticipateAct to the views of its layout and later releases them. The constructor
 * looks up each required view by id and writes it straight into the activity's package-visible
 * fields. It also attaches click listeners to six views, and all six forward to the single
 * onViewClicked(View) handler. The clickable views are kept in this object so unbind() can detach
 * their listeners. unbind() may run only once, and afterwards the activity's bound fields are null
 * again.
 */
package com.misalix.function.shops.manager.travel;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalix.R;
import com.misalix.widget.XCRecyclerView;

public class ParticipateAct_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind() sets it to null, and that null is how a second unbind
     * call is detected.
     */
    private ParticipateAct target;

    /**
     * These clickable views are kept only so unbind() can remove their listeners.
     * selectAddressView has no matching field on the activity, so this is its only reference.
     */
    private View ivClearNameView;
    private View ivClearPhoneView;
    private View tvAreaView;
    private View ivClearAddView;
    private View tvSubmitView;
    private View selectAddressView;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set when this runs.
     */
    public ParticipateAct_ViewBinding(ParticipateAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public ParticipateAct_ViewBinding(final ParticipateAct target, View source) {
        this.target = target;


        // findRequiredViewAsType throws an IllegalStateException naming the quoted field if the id
        // is absent or the view has another type. A layout missing any of these ids therefore
        // fails at bind time rather than later with a null pointer.
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", ConstraintLayout.class);
        target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", XCRecyclerView.class);

        target.layoutId = Utils.findRequiredViewAsType(source, R.id.layout_id, "field 'layoutId'", LinearLayout.class);
        target.rvId = Utils.findRequiredViewAsType(source, R.id.rv_id, "field 'rvId'", XCRecyclerView.class);

        target.layoutOther = Utils.findRequiredViewAsType(source, R.id.layout_other, "field 'layoutOther'", LinearLayout.class);
        target.rvOther = Utils.findRequiredViewAsType(source, R.id.rv_other, "field 'rvOther'", XCRecyclerView.class);

        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        // For clickable views the lookup and the cast are split. The plain View is kept for
        // listener removal, and the cast view goes into the activity field.
        View view = Utils.findRequiredView(source, R.id.iv_clear_name, "field 'ivClearName' and method 'onViewClicked'");
        target.ivClearName = Utils.castView(view, R.id.iv_clear_name, "field 'ivClearName'", ImageView.class);
        ivClearNameView = view;
        // After delivering one click, the debouncing listener drops further clicks until the next
        // frame, so a fast double tap calls onViewClicked once. The handler receives the clicked
        // view and must tell the six sources apart by it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_clear_phone, "field 'ivClearPhone' and method 'onViewClicked'");
        target.ivClearPhone = Utils.castView(view, R.id.iv_clear_phone, "field 'ivClearPhone'", ImageView.class);
        ivClearPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onViewClicked'");
        target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
        tvAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.etDetailAddr = Utils.findRequiredViewAsType(source, R.id.et_detailed_address, "field 'etDetailAddr'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_clear_add, "field 'ivClearAdd' and method 'onViewClicked'");
        target.ivClearAdd = Utils.castView(view, R.id.iv_clear_add, "field 'ivClearAdd'", ImageView.class);
        ivClearAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        tvSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // This view is bound to the click handler only; no activity field receives it.
        view = Utils.findRequiredView(source, R.id.tv_select_address, "method 'onViewClicked'");
        selectAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ParticipateAct target = this.target;
        // A second unbind throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout = null;
        target.tvAuthor = null;
        target.rvContent = null;

        target.layoutId = null;
        target.rvId = null;

        target.layoutOther = null;
        target.rvOther = null;

        target.etName = null;
        target.ivClearName = null;
        target.etPhone = null;
        target.ivClearPhone = null;
        target.tvArea = null;
        target.etDetailAddr = null;
        target.ivClearAdd = null;
        target.tvSubmit = null;

        // Each anonymous listener holds the activity, so its listeners are removed here. Otherwise
        // any of these views that outlives the activity would keep it reachable.
        ivClearNameView.setOnClickListener(null);
        ivClearNameView = null;
        ivClearPhoneView.setOnClickListener(null);
        ivClearPhoneView = null;
        tvAreaView.setOnClickListener(null);
        tvAreaView = null;
        ivClearAddView.setOnClickListener(null);
        ivClearAddView = null;
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
        selectAddressView.setOnClickListener(null);
        selectAddressView = null;
    }
}
