/*
 * Connects PurchaseGoodsAct's fields and clicks to its layout. The constructor finds each required
 * view in the root, then casts and assigns ten activity fields. For eight clickable ids it adds a
 * debounced listener that passes the clicked view to onViewClicked, keeping each clickable view in
 * its own field. Back and search only get listeners, with no activity field. unbind nulls the
 * fields, detaches every listener and clears the stored views, and a second call throws.
 */
package com.misalix.function.shops.purchase;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalix.R;
import com.misalix.widget.DragViewGroup;

public class PurchaseGoodsAct_ViewBinding implements Unbinder {
  private PurchaseGoodsAct target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View view7f080426;

  private View view7f0801d4;

  private View view7f080566;

  private View view7f080567;

  private View view7f080564;

  private View view7f08038a;

  private View view7f080388;

  private View view7f080389;

  /**
   * Lookups use the decor view, so setContentView must have run first; PurchaseGoodsAct binds
   * right after it.
   */
  public PurchaseGoodsAct_ViewBinding(PurchaseGoodsAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public PurchaseGoodsAct_ViewBinding(final PurchaseGoodsAct target, View source) {
    this.target = target;

    View view;
    // A view that is both field and click target is found once, then cast to the field type; a
    // missing id or wrong type fails with a message quoting the description.
    view = Utils.findRequiredView(source, R.id.tv_replenish, "field 'tvReplenish' and method 'onViewClicked'");
    target.tvReplenish = Utils.castView(view, R.id.tv_replenish, "field 'tvReplenish'", TextView.class);
    view7f080426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets the single onViewClicked switch on its id.
        target.onViewClicked(p0);
      }
    });
    // No click listener here; the activity's onMove callback on dvGroup decides whether the order
    // button is enabled.
    target.tvPurchaseNum = Utils.findRequiredViewAsType(source, R.id.tv_purchase_num, "field 'tvPurchaseNum'", TextView.class);
    target.dvGroup = Utils.findRequiredViewAsType(source, R.id.dv_group, "field 'dvGroup'", DragViewGroup.class);
    view = Utils.findRequiredView(source, R.id.iv_purchase_order, "field 'ivPurchaseOrder' and method 'onViewClicked'");
    target.ivPurchaseOrder = Utils.castView(view, R.id.iv_purchase_order, "field 'ivPurchaseOrder'", ImageView.class);
    view7f0801d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_purchase_left, "field 'tvPurchaseLeft' and method 'onViewClicked'");
    target.tvPurchaseLeft = Utils.castView(view, R.id.tv_purchase_left, "field 'tvPurchaseLeft'", TextView.class);
    view7f080566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_purchase_right, "field 'tvPurchaseRight' and method 'onViewClicked'");
    target.tvPurchaseRight = Utils.castView(view, R.id.tv_purchase_right, "field 'tvPurchaseRight'", TextView.class);
    view7f080567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPurchase = Utils.findRequiredViewAsType(source, R.id.tv_purchase, "field 'tvPurchase'", TextView.class);
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_no_network, "field 'layoutNoNetwork' and method 'onViewClicked'");
    target.layoutNoNetwork = Utils.castView(view, R.id.layout_no_network, "field 'layoutNoNetwork'", LinearLayout.class);
    view7f080564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_service_error, "field 'layoutServiceError' and method 'onViewClicked'");
    target.layoutServiceError = Utils.castView(view, R.id.layout_service_error, "field 'layoutServiceError'", LinearLayout.class);
    view7f08038a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back and search have no activity field, so only the view for removing its listener is kept.
    view = Utils.findRequiredView(source, R.id.img_purchase_back, "method 'onViewClicked'");
    view7f080388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_purchase_search, "method 'onViewClicked'");
    view7f080389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PurchaseGoodsAct target = this.target;
    // target doubles as the bound flag: non-null until the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any access to these fields from the activity throws NullPointerException, so
    // unbind must come after the last use of these views.
    target.tvReplenish = null;
    target.tvPurchaseNum = null;
    target.dvGroup = null;
    target.ivPurchaseOrder = null;
    target.tvPurchaseLeft = null;
    target.tvPurchaseRight = null;
    target.tvPurchase = null;
    target.layoutTop = null;
    target.layoutNoNetwork = null;
    target.layoutServiceError = null;

    // Removing each listener drops the anonymous class's reference to the activity held by the
    // view.
    view7f080426.setOnClickListener(null);
    view7f080426 = null;
    view7f0801d4.setOnClickListener(null);
    view7f0801d4 = null;
    view7f080566.setOnClickListener(null);
    view7f080566 = null;
    view7f080567.setOnClickListener(null);
    view7f080567 = null;
    view7f080564.setOnClickListener(null);
    view7f080564 = null;
    view7f08038a.setOnClickListener(null);
    view7f08038a = null;
    view7f080388.setOnClickListener(null);
    view7f080388 = null;
    view7f080389.setOnClickListener(null);
    view7f080389 = null;
  }
}
