/*
 * Binds the views of a PurchaseAddOrderAct window to its fields and sends clicks on four of those
 * views to the activity's onViewClicked. unbind then undoes both steps. The constructor looks up
 * every view by id under the source view. The four clickable views are also kept in fields of this
 * class, so that unbind can detach their listeners. unbind works only once: the first call clears
 * target, and a second call finds it null and throws.
 */
package com.misalix.function.agent;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalix.R;
import com.misalix.widget.XCRecyclerView;

public class PurchaseAddOrderAct_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set in the constructor and nulled in unbind, and its null
   * state is what marks the bindings as cleared.
   */
  private PurchaseAddOrderAct target;

  /**
   * Each of the four view fields holds one view that got a click listener, so that unbind can
   * remove that listener later.
   */
  private View view1264;

  private View view928;

  private View view1043;

  private View view1261;

  public PurchaseAddOrderAct_ViewBinding(PurchaseAddOrderAct target) {
    // Uses the window's decor view as the root, so the lookups cover the whole activity layout.
    // The content view must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public PurchaseAddOrderAct_ViewBinding(final PurchaseAddOrderAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and it
    // puts the quoted field description in the message.
    target.topDesc = Utils.findRequiredViewAsType(source, R.id.tv_top_desc, "field 'topDesc'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", XCRecyclerView.class);
    target.tvPurchaseMoney = Utils.findRequiredViewAsType(source, R.id.tv_purchase_money, "field 'tvPurchaseMoney'", TextView.class);
    target.tvPurchaseNum = Utils.findRequiredViewAsType(source, R.id.tv_purchase_num, "field 'tvPurchaseNum'", TextView.class);
    target.tvPurchaseTotal = Utils.findRequiredViewAsType(source, R.id.tv_purchase_total, "field 'tvPurchaseTotal'", TextView.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", RelativeLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.ivCheckAll = Utils.findRequiredViewAsType(source, R.id.iv_check_all, "field 'ivCheckAll'", ImageView.class);
    // tv_submit_order is both a field and a click target, so it is found once, then cast for the
    // field and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_submit_order, "field 'tvSubmitOrder' and method 'onViewClicked'");
    target.tvSubmitOrder = Utils.castView(view, R.id.tv_submit_order, "field 'tvSubmitOrder'", TextView.class);
    view1264 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners pass the clicked view to the same method, so onViewClicked has to
        // tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_no_network, "field 'layoutNoNetwork' and method 'onViewClicked'");
    target.layoutNoNetwork = Utils.castView(view, R.id.layout_no_network, "field 'layoutNoNetwork'", LinearLayout.class);
    view928 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_service_error, "field 'layoutServiceError' and method 'onViewClicked'");
    target.layoutServiceError = Utils.castView(view, R.id.layout_service_error, "field 'layoutServiceError'", LinearLayout.class);
    view1043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_check_all has only a click binding and no field, so unbind has no target field to null
    // for it, only its listener.
    view = Utils.findRequiredView(source, R.id.tv_check_all, "method 'onViewClicked'");
    view1261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PurchaseAddOrderAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call throws at the check above.
    this.target = null;

    target.topDesc = null;
    target.rvContent = null;
    target.tvPurchaseMoney = null;
    target.tvPurchaseNum = null;
    target.tvPurchaseTotal = null;
    target.layoutBottom = null;
    target.tvEmpty = null;
    target.ivCheckAll = null;
    target.tvSubmitOrder = null;
    target.layoutNoNetwork = null;
    target.layoutServiceError = null;

    // Removing the listeners drops the references that the anonymous listeners hold to the
    // activity.
    view1264.setOnClickListener(null);
    view1264 = null;
    view928.setOnClickListener(null);
    view928 = null;
    view1043.setOnClickListener(null);
    view1043 = null;
    view1261.setOnClickListener(null);
    view1261 = null;
  }
}
