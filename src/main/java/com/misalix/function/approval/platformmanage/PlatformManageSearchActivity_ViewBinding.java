/*
 * Wires six view fields of PlatformManageSearchActivity to views found by ID in a source view, and
 * clears them again on unbind. The one-argument constructor uses the activity window's decor view
 * as that source, and each binding may be unbound only once.
 */
package com.misalix.function.approval.platformmanage;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.misalix.R;

public class PlatformManageSearchActivity_ViewBinding implements Unbinder {
  private PlatformManageSearchActivity target;

  public PlatformManageSearchActivity_ViewBinding(PlatformManageSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws an exception that names the field if the ID is absent from the layout or
   * the view is not of the requested class, so the layout must hold all six IDs.
   */
  public PlatformManageSearchActivity_ViewBinding(PlatformManageSearchActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back_platform_search, "field 'ivBack'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rfl_search_platform_manage, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_search_platform_manage, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PlatformManageSearchActivity target = this.target;
    // A second unbind call fails here because the first call already nulled the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etSearch = null;
    target.ivClear = null;
    target.tvSearch = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
