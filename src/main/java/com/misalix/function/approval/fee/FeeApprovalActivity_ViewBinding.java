/*
 * Binds the five view fields FeeApprovalActivity uses (tab row, pager, platform block, recharge
 * block and count text) by looking each up by id in a source view, and nulls them all in unbind.
 * Each lookup fails if the id is missing or the view has the wrong type.
 */
package com.misalix.function.approval.fee;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.laoluo.shapewidget.RadiusTextView;
import com.misalix.R;
import com.misalix.widget.CustomViewPager;

public class FeeApprovalActivity_ViewBinding implements Unbinder {
  private FeeApprovalActivity target;

  public FeeApprovalActivity_ViewBinding(FeeApprovalActivity target) {
    // Without an explicit source, views are found under the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public FeeApprovalActivity_ViewBinding(FeeApprovalActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_fee_status, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_fee_status_pager, "field 'mViewPager'", CustomViewPager.class);
    target.clFeeApprovalBlock = Utils.findRequiredViewAsType(source, R.id.cl_fee_approval_block, "field 'clFeeApprovalBlock'", ConstraintLayout.class);
    target.rtvFeeApprovalRechargeBg = Utils.findRequiredViewAsType(source, R.id.rtv_fee_approval_recharge_bg, "field 'rtvFeeApprovalRechargeBg'", RadiusTextView.class);
    target.rtvFeeApprovalRechargeNum = Utils.findRequiredViewAsType(source, R.id.tv_fee_approval_recharge_num, "field 'rtvFeeApprovalRechargeNum'", TextView.class);
  }

  @Override
  public void unbind() {
    FeeApprovalActivity target = this.target;
    // unbind is one-shot: target is cleared first, so a repeat call throws rather than touching a
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.clFeeApprovalBlock = null;
    target.rtvFeeApprovalRechargeBg = null;
    target.rtvFeeApprovalRechargeNum = null;
  }
}
