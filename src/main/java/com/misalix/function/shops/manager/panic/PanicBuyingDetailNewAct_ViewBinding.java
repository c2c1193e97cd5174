package com.misalix.function.shops.manager.panic;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalix.R;

/**
 * Binds the picture, goods list, totals and approval status of PanicBuyingDetailNewAct and sends
 * the give-up and submit clicks to onViewClicked(View).
 */
public class PanicBuyingDetailNewAct_ViewBinding implements Unbinder {
  private PanicBuyingDetailNewAct target;

  private View tvGiveUpView;

  private View tvSubmitView;

  public PanicBuyingDetailNewAct_ViewBinding(PanicBuyingDetailNewAct target) {
    // Views are looked up from the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public PanicBuyingDetailNewAct_ViewBinding(final PanicBuyingDetailNewAct target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a view of another type throws here. The quoted
    // description only names the field or method in that error.
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvGoodsMoneyFreight = Utils.findRequiredViewAsType(source, R.id.tv_goods_money_freight, "field 'tvGoodsMoneyFreight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_give_up, "field 'tvGiveUp' and method 'onViewClicked'");
    target.tvGiveUp = Utils.castView(view, R.id.tv_give_up, "field 'tvGiveUp'", TextView.class);
    tvGiveUpView = view;
    // DebouncingOnClickListener drops a click that comes before the previous one has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    target.tvApprovalStatus = Utils.findRequiredViewAsType(source, R.id.tv_approval_status, "field 'tvApprovalStatus'", TextView.class);
    target.layoutApprovalStatus = Utils.findRequiredViewAsType(source, R.id.layout_approval_status, "field 'layoutApprovalStatus'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PanicBuyingDetailNewAct target = this.target;
    // A second unbind throws, so it must run exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPicture = null;
    target.viewLine = null;
    target.rvContent = null;
    target.tvTotalMoney = null;
    target.tvGoodsMoneyFreight = null;
    target.tvGiveUp = null;
    target.tvSubmit = null;
    target.layout = null;
    target.tvApprovalStatus = null;
    target.layoutApprovalStatus = null;

    // Removing the listeners stops the views from keeping the activity reachable.
    tvGiveUpView.setOnClickListener(null);
    tvGiveUpView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
