/*
 * Binds the business sign screen's views into fields of BusinessSignAct and sends clicks on eight
 * views to its single onViewClicked handler. The constructor looks up each view under the given
 * root, which defaults to the activity's decor view, casts it to the declared type and assigns it.
 * Each clickable view is also kept in a private field so that unbind can later remove its
 * listener. unbind may run only once after binding: it clears every bound field and listener, and
 * a second call throws.
 */
package com.misalix.function.sign;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalix.R;

public class BusinessSignAct_ViewBinding implements Unbinder {
  /**
   * Held until unbind; setting it to null is what marks the bindings as cleared.
   */
  private BusinessSignAct target;

  /**
   * Each of these View fields holds one clickable view so unbind can detach its listener; four of
   * them are set from views the activity gets no field for, so this is their only reference.
   */
  private View view2131296790;

  private View view2131296794;

  private View view2131296793;

  private View view2131296797;

  private View view2131297306;

  private View view2131297305;

  private View view2131298187;

  private View view2131298881;

  public BusinessSignAct_ViewBinding(BusinessSignAct target) {
    // Lookups start from the window's decor view, so the activity's content must already be set,
    // or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public BusinessSignAct_ViewBinding(final BusinessSignAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // another type; the quoted text only feeds that message.
    target.tvAuthorizedName = Utils.findRequiredViewAsType(source, R.id.tv_authorized_name, "field 'tvAuthorizedName'", TextView.class);
    target.tvAuthorizedCode = Utils.findRequiredViewAsType(source, R.id.tv_authorized_code, "field 'tvAuthorizedCode'", TextView.class);
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", EditText.class);
    // A view that is both a field and a click target is looked up once as a plain View, then cast
    // for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.iv_clear_name, "field 'ivClearName' and method 'onViewClicked'");
    target.ivClearName = Utils.castView(view, R.id.iv_clear_name, "field 'ivClearName'", ImageView.class);
    view2131296794 = view;
    // Every listener forwards to the same onViewClicked, which must branch on the clicked view's
    // id; the debouncing listener drops further clicks on any debounced view until its posted
    // reset runs on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    target.etWechat = Utils.findRequiredViewAsType(source, R.id.et_wechat, "field 'etWechat'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_wechat, "field 'ivClearWechat' and method 'onViewClicked'");
    target.ivClearWechat = Utils.castView(view, R.id.iv_clear_wechat, "field 'ivClearWechat'", ImageView.class);
    view2131296797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCertificateType = Utils.findRequiredViewAsType(source, R.id.tv_certificate_type, "field 'tvCertificateType'", TextView.class);
    target.etIdNum = Utils.findRequiredViewAsType(source, R.id.et_id_num, "field 'etIdNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_id, "field 'ivClearId' and method 'onViewClicked'");
    target.ivClearId = Utils.castView(view, R.id.iv_clear_id, "field 'ivClearId'", ImageView.class);
    view2131296793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.etDetailedAddress = Utils.findRequiredViewAsType(source, R.id.et_detailed_address, "field 'etDetailedAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_add, "field 'ivClearAdd' and method 'onViewClicked'");
    target.ivClearAdd = Utils.castView(view, R.id.iv_clear_add, "field 'ivClearAdd'", ImageView.class);
    view2131296790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view has no field in the activity; only its click is bound, and the reference is kept
    // just for unbind.
    view = Utils.findRequiredView(source, R.id.rl_select_certificate_type, "method 'onViewClicked'");
    view2131297305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sign_area, "method 'onViewClicked'");
    view2131297306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_upgrade, "method 'onViewClicked'");
    view2131298187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit_info, "method 'onViewClicked'");
    view2131298881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BusinessSignAct target = this.target;
    // A repeated unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so any later use of them in the activity
    // fails.
    target.tvAuthorizedName = null;
    target.tvAuthorizedCode = null;
    target.etRealName = null;
    target.ivClearName = null;
    target.tvPhoneNum = null;
    target.etWechat = null;
    target.ivClearWechat = null;
    target.tvCertificateType = null;
    target.etIdNum = null;
    target.ivClearId = null;
    target.tvArea = null;
    target.etDetailedAddress = null;
    target.ivClearAdd = null;

    // Removing the listeners breaks the link from each view to the anonymous listener, which
    // captures the target.
    view2131296794.setOnClickListener(null);
    view2131296794 = null;
    view2131296797.setOnClickListener(null);
    view2131296797 = null;
    view2131296793.setOnClickListener(null);
    view2131296793 = null;
    view2131296790.setOnClickListener(null);
    view2131296790 = null;
    view2131297305.setOnClickListener(null);
    view2131297305 = null;
    view2131297306.setOnClickListener(null);
    view2131297306 = null;
    view2131298187.setOnClickListener(null);
    view2131298187 = null;
    view2131298881.setOnClickListener(null);
    view2131298881 = null;
  }
}
