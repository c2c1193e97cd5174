/*
 * Fills the view fields of an OrderConfirmActivity with views looked up by id under a root view,
 * and sets them back to null on unbind. The constructor does all lookups at once; unbind may run
 * only once per binding, because it clears the stored target.
 */
package com.misalix.function.approval.order;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.laoluo.shapewidget.RadiusTextView;
import com.misalix.R;

public class OrderConfirmActivity_ViewBinding implements Unbinder {
    private OrderConfirmActivity target;

    /**
     * Uses the window's decor view as the search root, so the activity's layout must already be
     * set before this runs, or the lookups find nothing.
     */
    public OrderConfirmActivity_ViewBinding(OrderConfirmActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup is a required one: ButterKnife throws if the id is absent or the view has the
     * wrong type, and the quoted field name goes into that error.
     */
    public OrderConfirmActivity_ViewBinding(OrderConfirmActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.rtvOfflinePayment = Utils.findRequiredViewAsType(source, R.id.rtv_offline_payment, "field 'rtvOfflinePayment'", RadiusTextView.class);
        target.rtvWalletPayment = Utils.findRequiredViewAsType(source, R.id.rtv_wallet_payment, "field 'rtvWalletPayment'", RadiusTextView.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        target.viewNode1 = Utils.findRequiredView(source, R.id.view_node1, "field 'viewNode1'");
        target.viewNode2 = Utils.findRequiredView(source, R.id.view_node2, "field 'viewNode2'");
    }

    @Override
    public void unbind() {
        // The target is cleared before the fields are nulled, so a second unbind finds null and
        // throws instead of running twice.
        OrderConfirmActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivBack = null;
        target.rtvOfflinePayment = null;
        target.rtvWalletPayment = null;
        target.ivSearch = null;
        target.viewNode1 = null;
        target.viewNode2 = null;
    }
}
