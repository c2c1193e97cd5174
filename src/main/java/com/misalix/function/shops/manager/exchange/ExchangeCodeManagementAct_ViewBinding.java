/*
 * Binds ExchangeCodeManagementAct's four tab views by id and routes each one's clicks to
 * onViewClicked. It also keeps the views so unbind can remove the listeners. Each view is found
 * with findRequiredView, cast to TextView with castView, and given a DebouncingOnClickListener
 * that passes the clicked view on, so onViewClicked can switch on its id. unbind clears the
 * activity's fields and every listener, and a second call throws.
 */
package com.misalix.function.shops.manager.exchange;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalix.R;

public class ExchangeCodeManagementAct_ViewBinding implements Unbinder {
  private ExchangeCodeManagementAct target;

  /**
   * Kept here as well as in the activity's fields, so unbind can still reach each view after
   * nulling those fields.
   */
  private View allView;
  private View unusedView;
  private View usedView;
  private View expiredView;

  public ExchangeCodeManagementAct_ViewBinding(ExchangeCodeManagementAct target) {
    // With no source view given, the lookup runs over the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ExchangeCodeManagementAct_ViewBinding(final ExchangeCodeManagementAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unused, "field 'tvUnused' and method 'onViewClicked'");
    target.tvUnused = Utils.castView(view, R.id.tv_unused, "field 'tvUnused'", TextView.class);
    unusedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_used, "field 'tvUsed' and method 'onViewClicked'");
    target.tvUsed = Utils.castView(view, R.id.tv_used, "field 'tvUsed'", TextView.class);
    usedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_expired, "field 'tvExpired' and method 'onViewClicked'");
    target.tvExpired = Utils.castView(view, R.id.tv_expired, "field 'tvExpired'", TextView.class);
    expiredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ExchangeCodeManagementAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAll = null;
    target.tvUnused = null;
    target.tvUsed = null;
    target.tvExpired = null;

    // Removing each listener drops the anonymous listener that held target, so the views no longer
    // reach the activity.
    allView.setOnClickListener(null);
    allView = null;
    unusedView.setOnClickListener(null);
    unusedView = null;
    usedView.setOnClickListener(null);
    usedView = null;
    expiredView.setOnClickListener(null);
    expiredView = null;
  }
}
