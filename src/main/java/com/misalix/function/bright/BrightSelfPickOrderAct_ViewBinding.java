/*
 * Binds and clears the two view fields of BrightSelfPickOrderAct, looking them up in the window's
 * decor view or in a given root view. The constructor fills rvType and viewPagerOrder, and unbind
 * nulls them along with the stored target.
 */
package com.misalix.function.bright;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misalix.R;
import com.misalix.widget.NoPreloadViewPager;

public class BrightSelfPickOrderAct_ViewBinding implements Unbinder {
    private BrightSelfPickOrderAct target;

    public BrightSelfPickOrderAct_ViewBinding(BrightSelfPickOrderAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public BrightSelfPickOrderAct_ViewBinding(BrightSelfPickOrderAct target, View source) {
        this.target = target;

        // Butterknife's findRequiredViewAsType throws if the id is missing or the view is not of
        // the given class.
        target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RecyclerView.class);
        target.viewPagerOrder = Utils.findRequiredViewAsType(source, R.id.view_pager_order, "field 'viewPagerOrder'", NoPreloadViewPager.class);
    }

    @Override
    public void unbind() {
        BrightSelfPickOrderAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind reach the IllegalStateException above.
        this.target = null;

        target.rvType = null;
        target.viewPagerOrder = null;
    }
}
