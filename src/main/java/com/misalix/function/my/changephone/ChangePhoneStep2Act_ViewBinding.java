/*
 * Connects ChangePhoneStep2Act to its layout. The constructor looks up seven views by id, stores
 * them in the activity's fields, and gives five of them click listeners that all forward to
 * onViewClicked, whose switch on the view id picks the action. unbind reverses this by setting the
 * activity's view fields to null and detaching the listeners; it may run only once.
 */
package com.misalix.function.my.changephone;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalix.R;

public class ChangePhoneStep2Act_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private ChangePhoneStep2Act target;

  /**
   * These five view fields keep the clickable views so that unbind can remove their listeners
   * later.
   */
  private View view2131296452;

  private View view2131296798;

  private View view2131297896;

  private View view2131298215;

  private View view2131298897;

  public ChangePhoneStep2Act_ViewBinding(ChangePhoneStep2Act target) {
    // Binding from the window's decor view searches the whole activity layout, so it must run
    // after setContentView, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePhoneStep2Act_ViewBinding(final ChangePhoneStep2Act target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view2131296798 = view;
    // DebouncingOnClickListener ignores a click that arrives while another is still being handled,
    // so a quick double tap is less likely to send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The edit fields get no click listener here; their text watchers are added in initWidget.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    view2131296452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    view2131298897 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_country, "field 'tvCountry' and method 'onViewClicked'");
    target.tvCountry = Utils.castView(view, R.id.tv_country, "field 'tvCountry'", TextView.class);
    view2131298215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    view2131297896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePhoneStep2Act target = this.target;
    // A second unbind throws. onDestroy calls it once, guarded against a null binder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, any callback that reads these fields sees null.
    target.ivClose = null;
    target.etPhone = null;
    target.ivClear = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.tvCountry = null;
    target.tvSure = null;

    view2131296798.setOnClickListener(null);
    view2131296798 = null;
    view2131296452.setOnClickListener(null);
    view2131296452 = null;
    view2131298897.setOnClickListener(null);
    view2131298897 = null;
    view2131298215.setOnClickListener(null);
    view2131298215 = null;
    view2131297896.setOnClickListener(null);
    view2131297896 = null;
  }
}
