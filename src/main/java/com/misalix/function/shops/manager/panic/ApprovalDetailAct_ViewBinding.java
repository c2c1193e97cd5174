/*
 * Looks up each annotated view of ApprovalDetailAct in the given root view and stores it in the
 * activity's fields. It also routes clicks on the clear icon to onViewClicked. The one-argument
 * constructor uses the window's decor view as that root. unbind nulls the fields and removes the
 * listener, and it can run only once.
 */
package com.misalix.function.shops.manager.panic;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.misalix.R;
import com.misalix.widget.XCRecyclerView;

public class ApprovalDetailAct_ViewBinding implements Unbinder {
  private ApprovalDetailAct target;

  /**
   * Kept so that unbind can remove the click listener set on this view.
   */
  private View view7f090213;

  public ApprovalDetailAct_ViewBinding(ApprovalDetailAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApprovalDetailAct_ViewBinding(final ApprovalDetailAct target, View source) {
    this.target = target;

    View view;
    // A view id missing from the layout makes the lookup throw, naming the field in the message.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    view7f090213 = view;
    // The debouncing listener drops rapid repeat clicks before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvOperate = Utils.findRequiredViewAsType(source, R.id.tv_operate, "field 'tvOperate'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", XCRecyclerView.class);
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ApprovalDetailAct target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.ivClear = null;
    target.tvInfo = null;
    target.tvOperate = null;
    target.rvContent = null;
    target.layoutRefresh = null;

    view7f090213.setOnClickListener(null);
    view7f090213 = null;
  }
}
