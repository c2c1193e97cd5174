/*
 * Connects NewPhoneVerifyAct's layout to its fields and its click handler. The two-argument
 * constructor looks up each view under a root view and stores it on the activity. For the five
 * clickable views it also keeps its own reference and attaches a listener that passes the tapped
 * view to onViewClicked, so the activity tells close, the two clears, get-code and next apart by
 * that view. unbind undoes this once: it clears the activity's eight fields, then removes the five
 * listeners.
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

/**
 * Binds the old and new phone fields, their clear icons and the code views of NewPhoneVerifyAct,
 * and sends the close, clear, get-code and next clicks to onViewClicked(View).
 */
public class NewPhoneVerifyAct_ViewBinding implements Unbinder {
  /**
   * The activity being filled; unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private NewPhoneVerifyAct target;

  /**
   * The clickable views are kept here as well as on the activity, because unbind nulls the
   * activity's fields before it removes the listeners and needs these references to reach the
   * views.
   */
  private View ivCloseView;

  private View ivOldClearView;

  private View ivNewClearView;

  private View tvGetCodeView;

  private View tvNextView;

  public NewPhoneVerifyAct_ViewBinding(NewPhoneVerifyAct target) {
    // Searches from the window's decor view, so the activity's layout must already be set or every
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public NewPhoneVerifyAct_ViewBinding(final NewPhoneVerifyAct target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a view of another type throws here. The quoted
    // description only names the field or method in that error.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    // The view is fetched once untyped, then cast, so the same object becomes the field and
    // carries the listener; castView throws if it is not an ImageView.
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // DebouncingOnClickListener drops a click that comes before the previous one has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The phone and code inputs take no clicks, so they get only a typed lookup and no
    // binding-owned reference.
    target.etOldPhone = Utils.findRequiredViewAsType(source, R.id.et_old_phone, "field 'etOldPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_old_clear, "field 'ivOldClear' and method 'onViewClicked'");
    target.ivOldClear = Utils.castView(view, R.id.iv_old_clear, "field 'ivOldClear'", ImageView.class);
    ivOldClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNewPhone = Utils.findRequiredViewAsType(source, R.id.et_new_phone, "field 'etNewPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_new_clear, "field 'ivNewClear' and method 'onViewClicked'");
    target.ivNewClear = Utils.castView(view, R.id.iv_new_clear, "field 'ivNewClear'", ImageView.class);
    ivNewClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etGetCode = Utils.findRequiredViewAsType(source, R.id.et_get_code, "field 'etGetCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewPhoneVerifyAct target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With these cleared the activity holds none of the bound views after unbind.
    target.ivClose = null;
    target.etOldPhone = null;
    target.ivOldClear = null;
    target.etNewPhone = null;
    target.ivNewClear = null;
    target.etGetCode = null;
    target.tvGetCode = null;
    target.tvNext = null;

    // Each anonymous listener captures target, so removing it stops the views from keeping the
    // activity reachable.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ivOldClearView.setOnClickListener(null);
    ivOldClearView = null;
    ivNewClearView.setOnClickListener(null);
    ivNewClearView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
