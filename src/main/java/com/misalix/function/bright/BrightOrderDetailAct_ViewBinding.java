/*
 * Binds BrightOrderDetailAct's fourteen view fields by id and routes taps on the two bottom
 * buttons and the copy button to its onViewClicked. It keeps its own references to those three
 * clickable views so unbind can detach their listeners after clearing the activity's fields.
 */
package com.misalix.function.bright;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalix.R;

public class BrightOrderDetailAct_ViewBinding implements Unbinder {
  private BrightOrderDetailAct target;

  private View tvBottomLeft;

  private View tvBottomRight;

  private View tvOrderNoCopy;

  @UiThread
  public BrightOrderDetailAct_ViewBinding(BrightOrderDetailAct target) {
    // Searches the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrightOrderDetailAct_ViewBinding(final BrightOrderDetailAct target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, naming the field in the
    // message.
    target.ivOrderIcon = Utils.findRequiredViewAsType(source, R.id.iv_order_icon, "field 'ivOrderIcon'", ImageView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.layoutAddress = Utils.findRequiredViewAsType(source, R.id.layout_address, "field 'layoutAddress'", RelativeLayout.class);
    target.tvOrderNamePhone = Utils.findRequiredViewAsType(source, R.id.tv_order_name_phone, "field 'tvOrderNamePhone'", TextView.class);
    target.tvOrderAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_address, "field 'tvOrderAddress'", TextView.class);
    target.tvReceiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'tvReceiver'", TextView.class);
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", RecyclerView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_order_create_time, "field 'tvOrderCreateTime'", TextView.class);
    target.rvTransfer = Utils.findRequiredViewAsType(source, R.id.rv_transfer, "field 'rvTransfer'", RecyclerView.class);
    target.rvTrajectory = Utils.findRequiredViewAsType(source, R.id.rv_trajectory, "field 'rvTrajectory'", RecyclerView.class);
    // Click targets are looked up without a type since only setOnClickListener is needed on them.
    view = Utils.findRequiredView(source, R.id.tv_bottom_left, "method 'onViewClicked'");
    tvBottomLeft = view;
    // DebouncingOnClickListener ignores further clicks on any view using it until a re-enable
    // posted to the main thread runs, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_right, "method 'onViewClicked'");
    tvBottomRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_no_copy, "method 'onViewClicked'");
    tvOrderNoCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BrightOrderDetailAct target = this.target;
    // A second call throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOrderIcon = null;
    target.tvOrderStatus = null;
    target.layoutAddress = null;
    target.tvOrderNamePhone = null;
    target.tvOrderAddress = null;
    target.tvReceiver = null;
    target.rvOrder = null;
    target.tvGoodsNum = null;
    target.tvGoodsPrice = null;
    target.tvOrderType = null;
    target.tvOrderNo = null;
    target.tvOrderCreateTime = null;
    target.rvTransfer = null;
    target.rvTrajectory = null;

    // The listeners capture the activity, so removing them stops these views from holding it.
    tvBottomLeft.setOnClickListener(null);
    tvBottomLeft = null;
    tvBottomRight.setOnClickListener(null);
    tvBottomRight = null;
    tvOrderNoCopy.setOnClickListener(null);
    tvOrderNoCopy = null;
  }
}
