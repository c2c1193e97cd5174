/*
 * Connects the views of the shop address editing screen to the fields of an EditorShopAddressAct
 * and sends clicks on its buttons and clear icons to the activity's single onViewClicked method.
 * The constructor looks up each view by id under a root view and assigns the typed fields. It also
 * keeps every clickable view in a field of its own, so that unbind can later null out the
 * activity's fields and detach each listener. Bind after the content view exists and call unbind
 * once only, because a second call throws.
 */
package com.misalix.function.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalix.R;

public class EditorShopAddressAct_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; a null target marks the bindings as already
   * cleared.
   */
  private EditorShopAddressAct target;

  /**
   * Each of these view fields keeps one clickable view so that unbind can remove the listener set
   * on it; the ten fields match the ten setOnClickListener calls in the constructor.
   */
  private View view2131297922;

  private View view2131299328;

  private View view2131297359;

  private View view2131299314;

  private View view2131297921;

  private View view2131297245;

  private View view2131299265;

  private View view2131297714;

  private View view2131299342;

  private View view2131299343;

  /**
   * Binds against the window's decor view, so it finds the views only after the activity has set
   * its content view; before that, the required-view lookups fail.
   */
  public EditorShopAddressAct_ViewBinding(EditorShopAddressAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds under any root view. Each findRequiredView call throws IllegalStateException naming the
   * quoted field when the id is absent, and castView throws when the view has another type, so a
   * layout that lacks one of these ids fails here rather than later with a null field.
   */
  public EditorShopAddressAct_ViewBinding(final EditorShopAddressAct target, View source) {
    this.target = target;

    // Reused scratch variable: each clickable view is found once, cast into the activity field,
    // stored in its own field for unbind, and then given a listener.
    View view;
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_name, "field 'ivClearName' and method 'onViewClicked'");
    target.ivClearName = Utils.castView(view, R.id.iv_clear_name, "field 'ivClearName'", ImageView.class);
    view2131297922 = view;
    // The debouncing listener keeps one enable flag shared by all such listeners. A click that
    // arrives before the main thread re-enables clicks after the previous one is dropped; the
    // others are forwarded to onViewClicked, which tells the controls apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone_more, "field 'tvPhoneMore' and method 'onViewClicked'");
    target.tvPhoneMore = Utils.castView(view, R.id.tv_phone_more, "field 'tvPhoneMore'", TextView.class);
    view2131299328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain input fields such as etPhone get no listener, so they need no extra field and unbind
    // only nulls them.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_phone, "field 'ivClearPhone' and method 'onViewClicked'");
    target.ivClearPhone = Utils.castView(view, R.id.iv_clear_phone, "field 'ivClearPhone'", ImageView.class);
    view2131297359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onViewClicked'");
    target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
    view2131299314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etDetailedAddress = Utils.findRequiredViewAsType(source, R.id.et_detailed_address, "field 'etDetailedAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_add, "field 'ivClearAdd' and method 'onViewClicked'");
    target.ivClearAdd = Utils.castView(view, R.id.iv_clear_add, "field 'ivClearAdd'", ImageView.class);
    view2131297921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_default, "field 'ivDefault' and method 'onViewClicked'");
    target.ivDefault = Utils.castView(view, R.id.iv_default, "field 'ivDefault'", ImageView.class);
    view2131297245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    view2131299265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_area_more, "field 'ivAreaMore' and method 'onViewClicked'");
    target.ivAreaMore = Utils.castView(view, R.id.iv_area_more, "field 'ivAreaMore'", ImageView.class);
    view2131297714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPasteAddress = Utils.findRequiredViewAsType(source, R.id.et_paste_address, "field 'etPasteAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onViewClicked'");
    target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
    view2131299342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recognition, "field 'tvRecognition' and method 'onViewClicked'");
    target.tvRecognition = Utils.castView(view, R.id.tv_recognition, "field 'tvRecognition'", TextView.class);
    view2131299343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutInputOrPaste = Utils.findRequiredViewAsType(source, R.id.layout_input_or_paste, "field 'layoutInputOrPaste'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    EditorShopAddressAct target = this.target;
    // Guards against a second unbind; target is cleared before anything else, so the guard trips
    // on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the bound views; the layout and text fields are cleared
    // along with the clickable ones.
    target.layout = null;
    target.etName = null;
    target.ivClearName = null;
    target.tvPhoneMore = null;
    target.etPhone = null;
    target.ivClearPhone = null;
    target.tvArea = null;
    target.etDetailedAddress = null;
    target.ivClearAdd = null;
    target.ivDefault = null;
    target.tvSave = null;
    target.ivAreaMore = null;
    target.etPasteAddress = null;
    target.tvClear = null;
    target.tvRecognition = null;
    target.layoutInputOrPaste = null;

    // Detaching each listener removes the anonymous listener's hold on the activity through the
    // captured target; the stored view fields exist only for this step.
    view2131297922.setOnClickListener(null);
    view2131297922 = null;
    view2131299328.setOnClickListener(null);
    view2131299328 = null;
    view2131297359.setOnClickListener(null);
    view2131297359 = null;
    view2131299314.setOnClickListener(null);
    view2131299314 = null;
    view2131297921.setOnClickListener(null);
    view2131297921 = null;
    view2131297245.setOnClickListener(null);
    view2131297245 = null;
    view2131299265.setOnClickListener(null);
    view2131299265 = null;
    view2131297714.setOnClickListener(null);
    view2131297714 = null;
    view2131299342.setOnClickListener(null);
    view2131299342 = null;
    view2131299343.setOnClickListener(null);
    view2131299343 = null;
  }
}
