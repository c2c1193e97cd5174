/*
 * Connects a PersonInfoAct to thirteen views of its layout by id and clears those references
 * again. The constructor writes each found view into the activity's package-visible fields, and
 * unbind() sets them back to null. No listeners are attached, so unbinding only drops references.
 * unbind() may run only once per binding.
 */
package com.misalix.function.shops.manager.travel;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misalix.R;
import com.misalix.widget.XCRecyclerView;

public class PersonInfoAct_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind(); a null here marks that the bindings are already gone.
     */
    private PersonInfoAct target;

    /**
     * Searches from the window's decor view, so the layout must be set before binding, as onCreate
     * does with setContentView.
     */
    public PersonInfoAct_ViewBinding(PersonInfoAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public PersonInfoAct_ViewBinding(PersonInfoAct target, View source) {
        this.target = target;

        // Each lookup throws an IllegalStateException naming the field if the id is missing or the
        // view is not of the requested type. The layout must therefore contain all thirteen ids.
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.layoutRefuseReason = Utils.findRequiredViewAsType(source, R.id.layout_refuse_reason, "field 'layoutRefuseReason'", ConstraintLayout.class);
        target.tvRefuseReason = Utils.findRequiredViewAsType(source, R.id.tv_refuse_reason, "field 'tvRefuseReason'", TextView.class);
        target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", XCRecyclerView.class);
        target.rvId = Utils.findRequiredViewAsType(source, R.id.rv_id, "field 'rvId'", XCRecyclerView.class);
        target.layoutId = Utils.findRequiredViewAsType(source, R.id.layout_id, "field 'layoutId'", LinearLayout.class);
        target.rvOther = Utils.findRequiredViewAsType(source, R.id.rv_other, "field 'rvOther'", XCRecyclerView.class);
        target.layoutOther = Utils.findRequiredViewAsType(source, R.id.layout_other, "field 'layoutOther'", LinearLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
        target.tvDetailedAddress = Utils.findRequiredViewAsType(source, R.id.tv_detailed_address, "field 'tvDetailedAddress'", TextView.class);
    }

    @Override
    public void unbind() {
        PersonInfoAct target = this.target;
        // Calling unbind a second time throws rather than clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvStatus = null;
        target.layoutRefuseReason = null;
        target.tvRefuseReason = null;
        target.tvAuthor = null;
        target.rvContent = null;
        target.rvId = null;
        target.layoutId = null;
        target.rvOther = null;
        target.layoutOther = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvArea = null;
        target.tvDetailedAddress = null;
    }
}
