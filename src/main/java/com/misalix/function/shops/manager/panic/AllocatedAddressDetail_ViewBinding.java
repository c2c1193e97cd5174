/*
 * Wires AllocatedAddressDetail's views to its fields and sends six clickable views to its single
 * onViewClicked(View) handler, passing the clicked view so the handler can tell them apart. The
 * constructor looks up each view under the given root and stores it in the activity. For each
 * clickable view it also keeps its own reference and attaches a listener that forwards to the
 * target. unbind() reverses this and may run only once: it nulls the activity's view fields, then
 * detaches each listener through the kept references. The one-argument constructor needs the
 * activity's content view already set.
 */
package com.misalix.function.shops.manager.panic;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalix.R;

/**
 * Binds the address form, goods list and totals of AllocatedAddressDetail and sends the clear,
 * area, select-address and invalid clicks to onViewClicked(View).
 */
public class AllocatedAddressDetail_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind() sets it to null so that a second unbind() throws instead of
   * clearing twice.
   */
  private AllocatedAddressDetail target;

  /**
   * Kept alongside the activity's own field so unbind() can still detach the listener after it has
   * nulled target.tvSelectAddress; the other View fields below serve the same purpose.
   */
  private View tvSelectAddressView;

  private View ivClearNameView;

  private View ivClearPhoneView;

  private View tvAreaView;

  private View ivClearAddView;

  /**
   * The invalid view has no field in the activity, so this reference is the only way unbind()
   * reaches its listener.
   */
  private View tvInvalidView;

  /**
   * Uses the window's decor view as the search root, so it must run after the activity has set its
   * content view; before that, the required lookups fail and throw.
   */
  public AllocatedAddressDetail_ViewBinding(AllocatedAddressDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  public AllocatedAddressDetail_ViewBinding(final AllocatedAddressDetail target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a view of another type throws here. The quoted
    // description only names the field or method in that error.
    target.tvAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_address_title, "field 'tvAddressTitle'", TextView.class);
    // Looked up untyped first because the same view is needed both as the typed field and as the
    // click source; castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_select_address, "field 'tvSelectAddress' and method 'onViewClicked'");
    target.tvSelectAddress = Utils.castView(view, R.id.tv_select_address, "field 'tvSelectAddress'", TextView.class);
    tvSelectAddressView = view;
    // DebouncingOnClickListener drops a click that comes before the previous one has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures target, so each view keeps a reference to the activity
        // until unbind() removes the listener.
        target.onViewClicked(p0);
      }
    });
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_name, "field 'ivClearName' and method 'onViewClicked'");
    target.ivClearName = Utils.castView(view, R.id.iv_clear_name, "field 'ivClearName'", ImageView.class);
    ivClearNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_phone, "field 'ivClearPhone' and method 'onViewClicked'");
    target.ivClearPhone = Utils.castView(view, R.id.iv_clear_phone, "field 'ivClearPhone'", ImageView.class);
    ivClearPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onViewClicked'");
    target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
    tvAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etDetailedAddress = Utils.findRequiredViewAsType(source, R.id.et_detailed_address, "field 'etDetailedAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_add, "field 'ivClearAdd' and method 'onViewClicked'");
    target.ivClearAdd = Utils.castView(view, R.id.iv_clear_add, "field 'ivClearAdd'", ImageView.class);
    ivClearAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.tvGoodsMoneyFreight = Utils.findRequiredViewAsType(source, R.id.tv_goods_money_freight, "field 'tvGoodsMoneyFreight'", TextView.class);
    // The views from here on only carry clicks; AllocatedAddressDetail has no field for them.
    view = Utils.findRequiredView(source, R.id.tv_invalid, "method 'onViewClicked'");
    tvInvalidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AllocatedAddressDetail target = this.target;
    // Guards against a second unbind(): the first call clears target, so calling twice is an error
    // rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are nulled before the listeners are detached; this order works because
    // detaching uses this binding's own View references, not the fields just cleared.
    target.tvAddressTitle = null;
    target.tvSelectAddress = null;
    target.layout = null;
    target.ivClearName = null;
    target.etName = null;
    target.ivClearPhone = null;
    target.etPhone = null;
    target.tvArea = null;
    target.etDetailedAddress = null;
    target.ivClearAdd = null;
    target.tvTotalMoney = null;
    target.rvContent = null;
    target.tvGoodsMoneyFreight = null;

    // Removing each listener drops the views' hold on the activity through the captured target.
    tvSelectAddressView.setOnClickListener(null);
    tvSelectAddressView = null;
    ivClearNameView.setOnClickListener(null);
    ivClearNameView = null;
    ivClearPhoneView.setOnClickListener(null);
    ivClearPhoneView = null;
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    ivClearAddView.setOnClickListener(null);
    ivClearAddView = null;
    tvInvalidView.setOnClickListener(null);
    tvInvalidView = null;
  }
}
