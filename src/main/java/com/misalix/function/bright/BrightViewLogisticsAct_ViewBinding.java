/*
 * Binds and clears the three view fields of BrightViewLogisticsAct, looking them up in the
 * window's decor view or in a given root view. The constructor fills rvContent, layoutRefresh and
 * tvEmpty, and unbind nulls them along with the stored target.
 */
package com.misalix.function.bright;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.misalix.R;
import com.misalix.widget.XCRecyclerView;

public class BrightViewLogisticsAct_ViewBinding implements Unbinder {
    private BrightViewLogisticsAct target;

    public BrightViewLogisticsAct_ViewBinding(BrightViewLogisticsAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public BrightViewLogisticsAct_ViewBinding(BrightViewLogisticsAct target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the given class, so a
        // layout without any of these ids fails at bind time.
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", XCRecyclerView.class);
        target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    }

    @Override
    public void unbind() {
        BrightViewLogisticsAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind reach the IllegalStateException above; the
        // activity's fail method checks for the nulled fields.
        this.target = null;

        target.rvContent = null;
        target.layoutRefresh = null;
        target.tvEmpty = null;
    }
}
