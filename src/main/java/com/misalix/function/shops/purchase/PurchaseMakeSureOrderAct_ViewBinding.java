/*
 * Connects the activity to its layout for ButterKnife. The constructor looks up each required view
 * by id and stores it in the activity's fields. Clicks on the two address views and the submit
 * view are sent to onViewClicked. The three clickable views are kept so that unbind() can remove
 * their listeners, and unbind() also clears every bound field.
 */
package com.misalix.function.shops.purchase;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalix.R;
import com.misalix.widget.XCRecyclerView;

public class PurchaseMakeSureOrderAct_ViewBinding implements Unbinder {
  private PurchaseMakeSureOrderAct target;

  private View view7f090719;

  private View view7f0908a5;

  private View view7f090a42;

  public PurchaseMakeSureOrderAct_ViewBinding(PurchaseMakeSureOrderAct target) {
    // Uses the window's decor view as the root for all lookups, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public PurchaseMakeSureOrderAct_ViewBinding(final PurchaseMakeSureOrderAct target,
      View source) {
    this.target = target;

    View view;
    // The required lookups throw IllegalStateException when the id is missing or the view has the
    // wrong type.
    target.tvAddressPhone = Utils.findRequiredViewAsType(source, R.id.tv_address_phone, "field 'tvAddressPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_address_info, "field 'tvAddressInfo' and method 'onViewClicked'");
    target.tvAddressInfo = Utils.castView(view, R.id.tv_address_info, "field 'tvAddressInfo'", TextView.class);
    view7f090719 = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap cannot submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_address, "field 'tvNoAddress' and method 'onViewClicked'");
    target.tvNoAddress = Utils.castView(view, R.id.tv_no_address, "field 'tvNoAddress'", TextView.class);
    view7f0908a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", XCRecyclerView.class);
    target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tvOrderCount'", TextView.class);
    target.tvOrderTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_order_total_count, "field 'tvOrderTotalCount'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.tvMarginDesc = Utils.findRequiredViewAsType(source, R.id.tv_margin_desc, "field 'tvMarginDesc'", TextView.class);
    target.tvMargin = Utils.findRequiredViewAsType(source, R.id.tv_margin, "field 'tvMargin'", TextView.class);
    // The submit view has no field in the activity; it is kept here only so its listener can be
    // removed.
    view = Utils.findRequiredView(source, R.id.tv_submit_order, "method 'onViewClicked'");
    view7f090a42 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PurchaseMakeSureOrderAct target = this.target;
    // A second unbind() throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddressPhone = null;
    target.tvAddressInfo = null;
    target.tvNoAddress = null;
    target.rvContent = null;
    target.tvOrderCount = null;
    target.tvOrderTotalCount = null;
    target.tvPayMoney = null;
    target.tvMarginDesc = null;
    target.tvMargin = null;

    // Removing the listeners drops their references to the activity.
    view7f090719.setOnClickListener(null);
    view7f090719 = null;
    view7f0908a5.setOnClickListener(null);
    view7f0908a5 = null;
    view7f090a42.setOnClickListener(null);
    view7f090a42 = null;
  }
}
