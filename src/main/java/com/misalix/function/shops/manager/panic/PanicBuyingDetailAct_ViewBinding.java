/*
 * Fills PanicBuyingDetailAct's view fields from a root view and routes the clicks of seven of
 * those views to its onViewClicked(View). Construction must come after the layout is in place,
 * since each id is looked up under the root at that moment. The clickable views are also kept here
 * in fields of their own, because unbind first nulls the activity's fields and then still needs
 * those views to remove their listeners. After unbind the activity's bound fields are null, and
 * the binding holds no reference to the activity.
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
 * Binds the address form, goods list, totals and action buttons of PanicBuyingDetailAct and sends
 * the clear, area, modify, invalid and submit clicks to onViewClicked(View).
 */
public class PanicBuyingDetailAct_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how a second unbind is detected.
   */
  private PanicBuyingDetailAct target;

  /**
   * These seven fields hold the clickable views for unbind alone; the constructor only writes them
   * and unbind is their only reader.
   */
  private View ivClearNameView;

  private View ivClearPhoneView;

  private View tvAreaView;

  private View ivClearAddView;

  private View tvSubmitView;

  private View tvModifyView;

  private View tvInvalidView;

  public PanicBuyingDetailAct_ViewBinding(PanicBuyingDetailAct target) {
    // Views are looked up from the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fields are assigned in order, so if one lookup throws, the fields before it are already set
   * and the later views get no listener.
   */
  public PanicBuyingDetailAct_ViewBinding(final PanicBuyingDetailAct target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a view of another type throws here. The quoted
    // description only names the field or method in that error.
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    // For a view that is both a field and a click target, the untyped view is found once and cast
    // for the activity's field. The same object is kept here for the listener.
    view = Utils.findRequiredView(source, R.id.iv_clear_name, "field 'ivClearName' and method 'onViewClicked'");
    target.ivClearName = Utils.castView(view, R.id.iv_clear_name, "field 'ivClearName'", ImageView.class);
    ivClearNameView = view;
    // DebouncingOnClickListener drops a click that comes before the previous one has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, and all seven sources share this one handler, so onViewClicked
        // has to tell them apart from this argument alone.
        target.onViewClicked(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_phone, "field 'ivClearPhone' and method 'onViewClicked'");
    target.ivClearPhone = Utils.castView(view, R.id.iv_clear_phone, "field 'ivClearPhone'", ImageView.class);
    ivClearPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvGoodsMoneyFreight = Utils.findRequiredViewAsType(source, R.id.tv_goods_money_freight, "field 'tvGoodsMoneyFreight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modify, "field 'tvModify' and method 'onViewClicked'");
    target.tvModify = Utils.castView(view, R.id.tv_modify, "field 'tvModify'", TextView.class);
    tvModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invalid, "field 'tvInvalid' and method 'onViewClicked'");
    target.tvInvalid = Utils.castView(view, R.id.tv_invalid, "field 'tvInvalid'", TextView.class);
    tvInvalidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like the picture, text inputs, goods list and totals, the outer layout is bound without a
    // listener, so its clicks never reach onViewClicked.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PanicBuyingDetailAct target = this.target;
    // A second unbind throws, so it must run exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are nulled, any code in PanicBuyingDetailAct that touches these views after
    // unbind sees null.
    target.ivPicture = null;
    target.etName = null;
    target.ivClearName = null;
    target.etPhone = null;
    target.ivClearPhone = null;
    target.tvArea = null;
    target.etDetailedAddress = null;
    target.ivClearAdd = null;
    target.rvContent = null;
    target.tvTotalMoney = null;
    target.tvGoodsMoneyFreight = null;
    target.tvSubmit = null;
    target.tvModify = null;
    target.tvInvalid = null;
    target.layout = null;

    // Removing the listeners stops the views from keeping the activity reachable.
    ivClearNameView.setOnClickListener(null);
    // Each view is detached before its reference is dropped; reversing these two steps would lose
    // the view the call needs.
    ivClearNameView = null;
    ivClearPhoneView.setOnClickListener(null);
    ivClearPhoneView = null;
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    ivClearAddView.setOnClickListener(null);
    ivClearAddView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvModifyView.setOnClickListener(null);
    tvModifyView = null;
    tvInvalidView.setOnClickListener(null);
    tvInvalidView = null;
  }
}
