/*
 * Finds the tab bar and pager in AgentReturnActivity's view tree, stores them in its fields, and
 * sets those fields back to null when unbind is called.
 */
package com.misalix.fragment.shops.agent;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.misalix.R;
import com.misalix.widget.CustomViewPager;

public class AgentReturnActivity_ViewBinding implements Unbinder {
    private AgentReturnActivity target;

    public AgentReturnActivity_ViewBinding(AgentReturnActivity target) {
        // With no view given, the search starts from the window's decor view, which covers the
        // whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public AgentReturnActivity_ViewBinding(AgentReturnActivity target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_agent_return, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_agent_return_status_pager, "field 'mViewPager'", CustomViewPager.class);
    }

    @Override
    public void unbind() {
        AgentReturnActivity target = this.target;
        // A second unbind throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
