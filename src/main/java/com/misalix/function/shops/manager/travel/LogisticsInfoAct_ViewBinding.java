/*
 * Finds rv_content in the given root view, which is the window's decor view by default, and
 * assigns it to LogisticsInfoAct.rvContent. unbind clears the field, and a second unbind throws
 * IllegalStateException.
 */
package com.misalix.function.shops.manager.travel;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misalix.R;
import com.misalix.widget.XCRecyclerView;

public class LogisticsInfoAct_ViewBinding implements Unbinder {
    private LogisticsInfoAct target;

    public LogisticsInfoAct_ViewBinding(LogisticsInfoAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public LogisticsInfoAct_ViewBinding(LogisticsInfoAct target, View source) {
        this.target = target;

        // Fails at bind time if rv_content is missing or is not an XCRecyclerView.
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", XCRecyclerView.class);
    }

    @Override
    public void unbind() {
        LogisticsInfoAct target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvContent = null;
    }
}
