/*
 * Binds the views of a `ShopsFragment` to its annotated fields by id, and routes clicks on the
 * name, avatar and authorization book views to `onViewClicked`. The three click sources are kept
 * so `unbind` can detach their listeners and then null every bound field.
 */
package com.misalix.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.misalix.R;
import com.misalix.widget.refresh.GichancyHeader;

public class ShopsFragment_ViewBinding implements Unbinder {
  private ShopsFragment target;

  /**
   * Held only so that `unbind` can remove the listener from this view.
   */
  private View viewTvShopsName;

  private View viewLlAvatar;

  private View viewRtvAuthorBook;

  @UiThread
  public ShopsFragment_ViewBinding(final ShopsFragment target, View source) {
    this.target = target;

    View view;
    // `findRequiredView` throws if the id is missing from the inflated layout, so a layout without
    // any of these ids fails at bind time.
    view = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
    target.viewBg = Utils.castView(view, R.id.view_bg, "field 'viewBg'", View.class);
    target.layoutLogo = Utils.findRequiredViewAsType(source, R.id.layout_logo, "field 'layoutLogo'", RelativeLayout.class);
    target.ivMyAvatar = Utils.findRequiredViewAsType(source, R.id.iv_my_avatar, "field 'ivMyAvatar'", ImageView.class);
    target.tvMyLevel = Utils.findRequiredViewAsType(source, R.id.tv_my_level, "field 'tvMyLevel'", TextView.class);
    // This view is both a bound field and a click source, so it is found once and used for both.
    view = Utils.findRequiredView(source, R.id.tv_shops_name, "field 'tvShopsName' and method 'onViewClicked'");
    target.tvShopsName = Utils.castView(view, R.id.tv_shops_name, "field 'tvShopsName'", TextView.class);
    viewTvShopsName = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShopsCode = Utils.findRequiredViewAsType(source, R.id.tv_shops_code, "field 'tvShopsCode'", TextView.class);
    target.tvShopsLastName = Utils.findRequiredViewAsType(source, R.id.tv_shops_last_name, "field 'tvShopsLastName'", TextView.class);
    target.tvShopsInviter = Utils.findRequiredViewAsType(source, R.id.tv_shops_inviter, "field 'tvShopsInviter'", TextView.class);
    target.tvShopsTeam = Utils.findRequiredViewAsType(source, R.id.tv_shops_team, "field 'tvShopsTeam'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.rflContent = Utils.findRequiredViewAsType(source, R.id.rfl_content, "field 'rflContent'", SmartRefreshLayout.class);
    target.refreshHeader = Utils.findRequiredViewAsType(source, R.id.refresh_header, "field 'refreshHeader'", GichancyHeader.class);
    // Only a click handler is attached here; this view is not stored in a fragment field.
    view = Utils.findRequiredView(source, R.id.ll_avatar, "method 'onViewClicked'");
    viewLlAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_author_book, "method 'onViewClicked'");
    viewRtvAuthorBook = view;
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
    ShopsFragment target = this.target;
    // A second call to `unbind` throws, because `target` is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what lets the fragment's `rflContent` and `tvMyLevel` null checks
    // detect that its view has been destroyed.
    target.viewBg = null;
    target.layoutLogo = null;
    target.ivMyAvatar = null;
    target.tvMyLevel = null;
    target.tvShopsName = null;
    target.tvShopsCode = null;
    target.tvShopsLastName = null;
    target.tvShopsInviter = null;
    target.tvShopsTeam = null;
    target.rvContent = null;
    target.rflContent = null;
    target.refreshHeader = null;

    viewTvShopsName.setOnClickListener(null);
    viewTvShopsName = null;
    viewLlAvatar.setOnClickListener(null);
    viewLlAvatar = null;
    viewRtvAuthorBook.setOnClickListener(null);
    viewRtvAuthorBook = null;
  }
}
