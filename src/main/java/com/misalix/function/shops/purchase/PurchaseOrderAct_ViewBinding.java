/*
 * Looks up the activity's views by id, assigns them to its fields and routes clicks on the two
 * tabs, the edit button and the back arrow to onViewClicked. Each click view is also kept here so
 * unbind can detach its listener. After unbind, the target's view fields are null, and a second
 * call is rejected.
 */
package com.misalix.function.shops.purchase;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalix.R;
import com.misalix.widget.MyFrameLayout;

public class PurchaseOrderAct_ViewBinding implements Unbinder {
  private PurchaseOrderAct target;

  private View rbPurLeftView;
  private View rbPurRightView;
  private View tvEditorView;
  private View ivPurchaseBackView;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public PurchaseOrderAct_ViewBinding(PurchaseOrderAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public PurchaseOrderAct_ViewBinding(final PurchaseOrderAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and the description string
    // names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.rb_pur_left, "field 'rbPurLeft' and method 'onViewClicked'");
    target.rbPurLeft = Utils.castView(view, R.id.rb_pur_left, "field 'rbPurLeft'", TextView.class);
    rbPurLeftView = view;
    // ButterKnife's debouncing listener drops clicks that arrive too close together, so a double
    // tap triggers onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_pur_right, "field 'rbPurRight' and method 'onViewClicked'");
    target.rbPurRight = Utils.castView(view, R.id.rb_pur_right, "field 'rbPurRight'", TextView.class);
    rbPurRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_editor, "field 'tvEditor' and method 'onViewClicked'");
    target.tvEditor = Utils.castView(view, R.id.tv_editor, "field 'tvEditor'", TextView.class);
    tvEditorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPurchase = Utils.findRequiredViewAsType(source, R.id.tv_purchase, "field 'tvPurchase'", TextView.class);
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", LinearLayout.class);
    target.containerPurchaseQuery = Utils.findRequiredViewAsType(source, R.id.container_purchase_query, "field 'containerPurchaseQuery'", MyFrameLayout.class);
    // The back arrow has no field in the activity, only a click handler, so just the view is kept.
    view = Utils.findRequiredView(source, R.id.iv_purchase_back, "method 'onViewClicked'");
    ivPurchaseBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PurchaseOrderAct target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbPurLeft = null;
    target.rbPurRight = null;
    target.tvEditor = null;
    target.tvPurchase = null;
    target.layoutTop = null;
    target.containerPurchaseQuery = null;

    // Listeners are removed so the views no longer call into the activity after it is destroyed.
    rbPurLeftView.setOnClickListener(null);
    rbPurLeftView = null;
    rbPurRightView.setOnClickListener(null);
    rbPurRightView = null;
    tvEditorView.setOnClickListener(null);
    tvEditorView = null;
    ivPurchaseBackView.setOnClickListener(null);
    ivPurchaseBackView = null;
  }
}
