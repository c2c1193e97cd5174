/*
 * Binds five views of the invite code screen into InputInviteCodeAct and sends clicks on five
 * views to its onViewClicked. Each clickable view is also kept in a private field so that unbind
 * can detach its listener. unbind nulls the activity's fields and works only once.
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

public class InputInviteCodeAct_ViewBinding implements Unbinder {
  private InputInviteCodeAct target;

  /**
   * Set from iv_level_more, which has no field in the activity; it is kept only so unbind can
   * detach its listener.
   */
  private View view2131296835;

  private View view2131296787;

  private View view2131296798;

  private View view2131298468;

  private View view2131298157;

  public InputInviteCodeAct_ViewBinding(InputInviteCodeAct target) {
    // Lookups start from the decor view, so setContentView must come before binding.
    this(target, target.getWindow().getDecorView());
  }

  public InputInviteCodeAct_ViewBinding(final InputInviteCodeAct target, View source) {
    this.target = target;

    View view;
    // Looked up once, cast for the field and reused for the listener; a missing id or a wrong type
    // throws IllegalStateException with the quoted description.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view2131296798 = view;
    // A debounced listener that forwards to onViewClicked with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No click is bound here; the activity adds its own text watcher to this field.
    target.etInviteCode = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'etInviteCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    view2131296787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep' and method 'onViewClicked'");
    target.tvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
    view2131298468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_belong_level, "field 'tvBelongLevel' and method 'onViewClicked'");
    target.tvBelongLevel = Utils.castView(view, R.id.tv_belong_level, "field 'tvBelongLevel'", TextView.class);
    view2131298157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the click is bound; the activity handles it in the same branch as tv_belong_level.
    view = Utils.findRequiredView(source, R.id.iv_level_more, "method 'onViewClicked'");
    view2131296835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InputInviteCodeAct target = this.target;
    // Throws if unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null.
    target.ivClose = null;
    target.etInviteCode = null;
    target.ivClear = null;
    target.tvNextStep = null;
    target.tvBelongLevel = null;

    // Detaching the listeners drops their captured reference to the activity.
    view2131296798.setOnClickListener(null);
    view2131296798 = null;
    view2131296787.setOnClickListener(null);
    view2131296787 = null;
    view2131298468.setOnClickListener(null);
    view2131298468 = null;
    view2131298157.setOnClickListener(null);
    view2131298157 = null;
    view2131296835.setOnClickListener(null);
    view2131296835 = null;
  }
}
