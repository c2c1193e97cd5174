/*
 * Connects the views of a TakeIdPhotoAct's layout to that activity's fields, and sends clicks from
 * six views to its one onViewClicked handler. The constructor looks up every required id under a
 * root view, casts where a field needs a specific type, and attaches debouncing click listeners.
 * unbind reverses this by nulling the target's fields and detaching each listener. Each binding
 * can be unbound once, and a second call throws.
 */
package com.misalix.function.my.changephone;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalix.R;

public class TakeIdPhotoAct_ViewBinding implements Unbinder {
  private TakeIdPhotoAct target;

  /**
   * The six clicked views are kept only so unbind can detach their listeners; four of them have no
   * matching field on the target.
   */
  private View ivCloseView;

  private View tvTakePictureView;

  private View tvStartShootingView;

  private View tvTakeRequireView;

  private View tvShootingAgainView;

  private View tvNextStepView;

  public TakeIdPhotoAct_ViewBinding(TakeIdPhotoAct target) {
    // Uses the window's decor view as the search root, so it must run after the layout is set;
    // otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public TakeIdPhotoAct_ViewBinding(final TakeIdPhotoAct target, View source) {
    this.target = target;

    View view;
    // The quoted description is used only in the error message when the id is missing or the view
    // has a different type.
    target.layoutRequirement = Utils.findRequiredViewAsType(source, R.id.layout_requirement, "field 'layoutRequirement'", RelativeLayout.class);
    // ivClose is both a field and a click source, so it is looked up once as a plain View, cast
    // for the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // Every click handler calls the same onViewClicked, which has to tell the sources apart by
    // view id; the debouncing base class drops clicks that follow another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSample = Utils.findRequiredViewAsType(source, R.id.iv_sample, "field 'ivSample'", ImageView.class);
    target.tvIdentityCard = Utils.findRequiredViewAsType(source, R.id.tv_identity_card, "field 'tvIdentityCard'", TextView.class);
    target.tvShootRequirements2 = Utils.findRequiredViewAsType(source, R.id.tv_shoot_requirements2, "field 'tvShootRequirements2'", TextView.class);
    target.tvShootRequirements3 = Utils.findRequiredViewAsType(source, R.id.tv_shoot_requirements3, "field 'tvShootRequirements3'", TextView.class);
    target.cameraPreview = Utils.findRequiredViewAsType(source, R.id.camera_preview, "field 'cameraPreview'", FrameLayout.class);
    target.tvTakeTitle = Utils.findRequiredViewAsType(source, R.id.tv_take_title, "field 'tvTakeTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_take_picture, "field 'tvTakePicture' and method 'onViewClicked'");
    target.tvTakePicture = Utils.castView(view, R.id.tv_take_picture, "field 'tvTakePicture'", TextView.class);
    tvTakePictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutNext = Utils.findRequiredViewAsType(source, R.id.layout_next, "field 'layoutNext'", LinearLayout.class);
    // This view, like the three after it, only gets a click listener and is not stored on the
    // target.
    view = Utils.findRequiredView(source, R.id.tv_start_shooting, "method 'onViewClicked'");
    tvStartShootingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_take_require, "method 'onViewClicked'");
    tvTakeRequireView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shooting_again, "method 'onViewClicked'");
    tvShootingAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_step, "method 'onViewClicked'");
    tvNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TakeIdPhotoAct target = this.target;
    // A null target means unbind already ran, so the listeners and fields are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutRequirement = null;
    target.ivClose = null;
    target.ivSample = null;
    target.tvIdentityCard = null;
    target.tvShootRequirements2 = null;
    target.tvShootRequirements3 = null;
    target.cameraPreview = null;
    target.tvTakeTitle = null;
    target.tvTakePicture = null;
    target.layoutNext = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reference the activity.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvTakePictureView.setOnClickListener(null);
    tvTakePictureView = null;
    tvStartShootingView.setOnClickListener(null);
    tvStartShootingView = null;
    tvTakeRequireView.setOnClickListener(null);
    tvTakeRequireView = null;
    tvShootingAgainView.setOnClickListener(null);
    tvShootingAgainView = null;
    tvNextStepView.setOnClickListener(null);
    tvNextStepView = null;
  }
}
