/*
 * Butter Knife binding for SupplyGoodsAct. The constructor looks up each required view by id,
 * casts it into the activity's field, and attaches a debouncing click listener that forwards to
 * onViewClicked. The clicked views are kept in fields so unbind() can detach their listeners.
 * unbind() clears the activity's fields and listeners and throws if called a second time.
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

public class SupplyGoodsAct_ViewBinding implements Unbinder {
  private SupplyGoodsAct target;

  /**
   * Clicked views held only so unbind() can remove their listeners. The back image has no activity
   * field, so its reference lives only here.
   */
  private View view7f09026e;

  private View view7f090a4c;

  private View view7f090a4f;

  private View view7f0902de;

  private View view7f0902f2;

  private View view7f0901df;

  /**
   * Binds against the window's decor view, so setContentView must already have run, as it does in
   * onCreate before bind.
   */
  public SupplyGoodsAct_ViewBinding(SupplyGoodsAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public SupplyGoodsAct_ViewBinding(final SupplyGoodsAct target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field if the id is missing from the layout or the view
    // has another type.
    target.tvSupplyNum = Utils.findRequiredViewAsType(source, R.id.tv_purchase_num, "field 'tvSupplyNum'", TextView.class);
    target.dvGroup = Utils.findRequiredViewAsType(source, R.id.dv_group, "field 'dvGroup'", DragViewGroup.class);
    view = Utils.findRequiredView(source, R.id.iv_purchase_order, "field 'ivPurchaseOrder' and method 'onViewClicked'");
    target.ivPurchaseOrder = Utils.castView(view, R.id.iv_purchase_order, "field 'ivPurchaseOrder'", ImageView.class);
    view7f09026e = view;
    // Debouncing drops a second click that lands before the listener re-enables itself, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_supply_left, "field 'tvSupplyLeft' and method 'onViewClicked'");
    target.tvSupplyLeft = Utils.castView(view, R.id.tv_supply_left, "field 'tvSupplyLeft'", TextView.class);
    view7f090a4c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_supply_right, "field 'tvSupplyRight' and method 'onViewClicked'");
    target.tvSupplyRight = Utils.castView(view, R.id.tv_supply_right, "field 'tvSupplyRight'", TextView.class);
    view7f090a4f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_no_network, "field 'layoutNoNetwork' and method 'onViewClicked'");
    target.layoutNoNetwork = Utils.castView(view, R.id.layout_no_network, "field 'layoutNoNetwork'", LinearLayout.class);
    view7f0902de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_service_error, "field 'layoutServiceError' and method 'onViewClicked'");
    target.layoutServiceError = Utils.castView(view, R.id.layout_service_error, "field 'layoutServiceError'", LinearLayout.class);
    view7f0902f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back image is bound only for its click; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.img_supply_back, "method 'onViewClicked'");
    view7f0901df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The target is cleared first, so a second call finds it null and throws instead of unbinding
   * twice.
   */
  @Override
  public void unbind() {
    SupplyGoodsAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSupplyNum = null;
    target.dvGroup = null;
    target.ivPurchaseOrder = null;
    target.tvSupplyLeft = null;
    target.tvSupplyRight = null;
    target.layoutNoNetwork = null;
    target.layoutServiceError = null;

    // Removing the listeners keeps the views from calling back into the finished activity.
    view7f09026e.setOnClickListener(null);
    view7f09026e = null;
    view7f090a4c.setOnClickListener(null);
    view7f090a4c = null;
    view7f090a4f.setOnClickListener(null);
    view7f090a4f = null;
    view7f0902de.setOnClickListener(null);
    view7f0902de = null;
    view7f0902f2.setOnClickListener(null);
    view7f0902f2 = null;
    view7f0901df.setOnClickListener(null);
    view7f0901df = null;
  }
}
