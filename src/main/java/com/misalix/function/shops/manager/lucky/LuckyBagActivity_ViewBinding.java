/*
 * Connects the three clickable text views of LuckyBagActivity to its onViewClicked handler and
 * later detaches them. The constructor looks up each view by id under the source view, keeps it in
 * a field and installs a debouncing click listener that forwards the tapped view. unbind clears
 * those listeners and references, so it must come after construction and may run only once.
 */
package com.misalix.function.shops.manager.lucky;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalix.R;

public class LuckyBagActivity_ViewBinding implements Unbinder {
  private LuckyBagActivity target;

  private View viewTvInvite;
  private View viewTvLuckyList;
  private View viewTvLuckyDetail;

  @UiThread
  public LuckyBagActivity_ViewBinding(LuckyBagActivity target) {
    // Uses the activity window's decor view as the search root, so the lookups cover the whole
    // layout set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LuckyBagActivity_ViewBinding(final LuckyBagActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent. The text names the bound method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.tv_invite, "method 'onViewClicked'");
    viewTvInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lucky_list, "method 'onViewClicked'");
    viewTvLuckyList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lucky_detail, "method 'onViewClicked'");
    viewTvLuckyDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckyBagActivity target = this.target;
    // A second call finds target already null and throws instead of clearing the listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewTvInvite.setOnClickListener(null);
    viewTvInvite = null;
    viewTvLuckyList.setOnClickListener(null);
    viewTvLuckyList = null;
    viewTvLuckyDetail.setOnClickListener(null);
    viewTvLuckyDetail = null;
  }
}
