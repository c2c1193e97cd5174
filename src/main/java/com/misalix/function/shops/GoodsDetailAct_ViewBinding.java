/*
 * Connects GoodsDetailAct's bound fields and click handler to the views in its layout. A
 * constructor finds each required view by id and stores it on the activity. For six clickable ids
 * it also installs a debouncing listener that passes the view to onViewClicked, which switches on
 * the view's id. The clickable views are also kept here so unbind can detach their listeners.
 * unbind nulls every field and succeeds only once.
 */
package com.misalix.function.shops;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.misalix.R;

public class GoodsDetailAct_ViewBinding implements Unbinder {
  private GoodsDetailAct target;

  /**
   * Kept only so unbind can remove the listeners; iv_back, tv_purchase_order and
   * tv_add_purchase_order have no field on the activity, so these are the only handles to them.
   */
  private View ivBackFirstView;

  private View layoutNoNetworkView;

  private View layoutServiceErrorView;

  private View ivBackView;

  private View tvPurchaseOrderView;

  private View tvAddPurchaseOrderView;

  public GoodsDetailAct_ViewBinding(GoodsDetailAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener captures it.
   */
  public GoodsDetailAct_ViewBinding(final GoodsDetailAct target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", LRecyclerView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left_detail, "field 'tvLeft'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right_detail, "field 'tvRight'", TextView.class);
    // The view is needed both as a typed field and as a click source, so it is found once and then
    // cast; the message names both uses for the failure text.
    view = Utils.findRequiredView(source, R.id.iv_back_first, "field 'ivBackFirst' and method 'onViewClicked'");
    target.ivBackFirst = Utils.castView(view, R.id.iv_back_first, "field 'ivBackFirst'", ImageView.class);
    ivBackFirstView = view;
    // The debouncing listener suppresses rapid repeat clicks before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewTop and viewBlank are declared as plain View, so no cast is needed.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.tvPurchaseNum = Utils.findRequiredViewAsType(source, R.id.tv_purchase_num, "field 'tvPurchaseNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_no_network, "field 'layoutNoNetWork' and method 'onViewClicked'");
    target.layoutNoNetWork = Utils.castView(view, R.id.layout_no_network, "field 'layoutNoNetWork'", LinearLayout.class);
    layoutNoNetworkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_service_error, "field 'layoutServiceError' and method 'onViewClicked'");
    target.layoutServiceError = Utils.castView(view, R.id.layout_service_error, "field 'layoutServiceError'", LinearLayout.class);
    layoutServiceErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewBlank = Utils.findRequiredView(source, R.id.view_blank, "field 'viewBlank'");
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_purchase_order, "method 'onViewClicked'");
    tvPurchaseOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_purchase_order, "method 'onViewClicked'");
    tvAddPurchaseOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsDetailAct target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.layoutTitle = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.ivBackFirst = null;
    target.viewTop = null;
    target.tvPurchaseNum = null;
    target.layoutNoNetWork = null;
    target.layoutServiceError = null;
    target.viewBlank = null;

    // Detaching the listeners stops them from reaching the finished activity through the captured
    // target.
    ivBackFirstView.setOnClickListener(null);
    ivBackFirstView = null;
    layoutNoNetworkView.setOnClickListener(null);
    layoutNoNetworkView = null;
    layoutServiceErrorView.setOnClickListener(null);
    layoutServiceErrorView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvPurchaseOrderView.setOnClickListener(null);
    tvPurchaseOrderView = null;
    tvAddPurchaseOrderView.setOnClickListener(null);
    tvAddPurchaseOrderView = null;
  }
}
