package com.misalix.function.my.cancel;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalix.R;

/**
 * Binds CancelUploadAct's result image and buttons and sends clicks on the result, the picture
 * area, the template link and cancel to onViewClicked(View).
 */
public class CancelUploadAct_ViewBinding implements Unbinder {
  private CancelUploadAct target;

  private View layoutResultView;

  private View tvCancelView;

  private View layoutPicView;

  private View tvViewTemplateView;

  public CancelUploadAct_ViewBinding(CancelUploadAct target) {
    // Views are looked up from the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public CancelUploadAct_ViewBinding(final CancelUploadAct target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a view of another type throws here. The quoted
    // description only names the field or method in that error.
    target.ivResult = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'ivResult'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_result, "field 'layoutResult' and method 'onViewClicked'");
    target.layoutResult = Utils.castView(view, R.id.layout_result, "field 'layoutResult'", RelativeLayout.class);
    layoutResultView = view;
    // DebouncingOnClickListener drops a click that comes before the previous one has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTakePhoto = Utils.findRequiredViewAsType(source, R.id.tv_take_photo, "field 'tvTakePhoto'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The views from here on only carry clicks; CancelUploadAct has no field for them.
    view = Utils.findRequiredView(source, R.id.layout_pic, "method 'onViewClicked'");
    layoutPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view_template, "method 'onViewClicked'");
    tvViewTemplateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CancelUploadAct target = this.target;
    // A second unbind throws, so it must run exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivResult = null;
    target.layoutResult = null;
    target.tvTakePhoto = null;
    target.tvCancel = null;

    // Removing the listeners stops the views from keeping the activity reachable.
    layoutResultView.setOnClickListener(null);
    layoutResultView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    layoutPicView.setOnClickListener(null);
    layoutPicView = null;
    tvViewTemplateView.setOnClickListener(null);
    tvViewTemplateView = null;
  }
}
