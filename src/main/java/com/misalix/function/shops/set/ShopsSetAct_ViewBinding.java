/*
 * Wires a ShopsSetAct to its views. The constructor finds the five display views and three
 * clickable text views under a source view, stores them in the activity's fields, and gives each
 * clickable view a listener that forwards to onViewClicked. The clickable views are also kept here
 * so unbind can detach their listeners. Unbind nulls the activity's view fields and may run only
 * once per binding.
 */
package com.misalix.function.shops.set;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalix.R;

public class ShopsSetAct_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null means the binding is already cleared.
   */
  private ShopsSetAct target;

  /**
   * These three view fields are kept only so unbind can remove their click listeners.
   */
  private View view2131298857;

  private View view2131298858;

  private View view2131298861;

  public ShopsSetAct_ViewBinding(ShopsSetAct target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public ShopsSetAct_ViewBinding(final ShopsSetAct target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or wrong view type fails here, and the quoted text
    // names the field in that error.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_shops_set_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_shops_set_author, "field 'tvAuthor'", TextView.class);
    target.tvReferees = Utils.findRequiredViewAsType(source, R.id.tv_shops_set_referees, "field 'tvReferees'", TextView.class);
    target.tvLastAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_shops_set_last_author_name, "field 'tvLastAuthorName'", TextView.class);
    target.tvLastAuthorCode = Utils.findRequiredViewAsType(source, R.id.tv_shops_set_last_author_code, "field 'tvLastAuthorCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_shops_set_author_book, "method 'onViewClicked'");
    view2131298857 = view;
    // The debouncing listener ignores a click that comes right after another, so a fast double tap
    // opens the screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shops_set_author_info, "method 'onViewClicked'");
    view2131298858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shops_set_receiving_notes, "method 'onViewClicked'");
    view2131298861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ShopsSetAct target = this.target;
    // A second unbind throws instead of running again on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvAuthor = null;
    target.tvReferees = null;
    target.tvLastAuthorName = null;
    target.tvLastAuthorCode = null;

    // Clearing the listeners stops the views from keeping the anonymous listeners, and through
    // them the activity.
    view2131298857.setOnClickListener(null);
    view2131298857 = null;
    view2131298858.setOnClickListener(null);
    view2131298858 = null;
    view2131298861.setOnClickListener(null);
    view2131298861 = null;
  }
}
