/*
 * Binds MyBankCardAct's four view fields and attaches a debounced click listener to the add-card
 * row, which calls onViewClicked. unbind nulls the fields, removes that listener and drops the
 * stored row. A second call throws IllegalStateException.
 */
package com.misalix.function.my.withdrawal;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalix.R;

public class MyBankCardAct_ViewBinding implements Unbinder {
  private MyBankCardAct target;

  private View layoutAddBankView;

  public MyBankCardAct_ViewBinding(MyBankCardAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyBankCardAct_ViewBinding(final MyBankCardAct target, View source) {
    this.target = target;

    View view;
    target.layoutBankInfo = Utils.findRequiredViewAsType(source, R.id.layout_bank_info, "field 'layoutBankInfo'", RelativeLayout.class);
    // viewLine is a plain View, so no type cast is checked for it.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.ivAddBank = Utils.findRequiredViewAsType(source, R.id.iv_add_bank, "field 'ivAddBank'", ImageView.class);
    target.tvAddBank = Utils.findRequiredViewAsType(source, R.id.tv_add_bank, "field 'tvAddBank'", TextView.class);
    // The row is found only for its click handler and kept in layoutAddBankView so unbind can
    // detach it.
    view = Utils.findRequiredView(source, R.id.layout_add_bank, "method 'onViewClicked'");
    layoutAddBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyBankCardAct target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutBankInfo = null;
    target.viewLine = null;
    target.ivAddBank = null;
    target.tvAddBank = null;

    layoutAddBankView.setOnClickListener(null);
    layoutAddBankView = null;
  }
}
