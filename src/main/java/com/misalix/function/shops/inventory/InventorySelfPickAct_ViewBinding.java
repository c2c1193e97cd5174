/*
 * Connects an InventorySelfPickAct to its layout. The constructor finds the two tab TextViews, the
 * MyFrameLayout container and the back view, and stores all but the back view in the activity's
 * fields. Clicks on the two tabs and the back view go to the activity's onViewClicked through
 * debouncing listeners. unbind undoes this, clearing those fields and the three listeners, and
 * works only once.
 */
package com.misalix.function.shops.inventory;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalix.R;
import com.misalix.widget.MyFrameLayout;

public class InventorySelfPickAct_ViewBinding implements Unbinder {
    private InventorySelfPickAct target;

    private View view7f0909fa;
    private View view7f0909fb;
    private View view7f090203;

    /**
     * Searches the window's decor view, so the activity's content view must already be set or each
     * required lookup below fails.
     */
    public InventorySelfPickAct_ViewBinding(InventorySelfPickAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public InventorySelfPickAct_ViewBinding(final InventorySelfPickAct target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is not under source; the description string names
        // the field and method for that error message.
        view = Utils.findRequiredView(source, R.id.tv_self_pick_left, "field 'tvSelfPickLeft' and method 'onViewClicked'");
        target.tvSelfPickLeft = Utils.castView(view, R.id.tv_self_pick_left, "field 'tvSelfPickLeft'", TextView.class);
        // Kept so unbind can detach this listener later.
        view7f0909fa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_self_pick_right, "field 'tvSelfPickRight' and method 'onViewClicked'");
        target.tvSelfPickRight = Utils.castView(view, R.id.tv_self_pick_right, "field 'tvSelfPickRight'", TextView.class);
        view7f0909fb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.containerSelfPick = Utils.findRequiredViewAsType(source, R.id.container_self_pick, "field 'containerSelfPick'", MyFrameLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        // The back view has no activity field, so this private reference is the only handle unbind
        // has to it.
        view7f090203 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        InventorySelfPickAct target = this.target;
        // target is nulled on the first call, so a second call lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSelfPickLeft = null;
        target.tvSelfPickRight = null;
        target.containerSelfPick = null;

        // Removing the listeners drops the anonymous classes that capture target, so the views
        // stop referencing the activity.
        view7f0909fa.setOnClickListener(null);
        view7f0909fa = null;
        view7f0909fb.setOnClickListener(null);
        view7f0909fb = null;
        view7f090203.setOnClickListener(null);
        view7f090203 = null;
    }
}
