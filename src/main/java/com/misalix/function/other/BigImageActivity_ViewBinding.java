/*
 * Binds BigImageActivity's root layout, pager and indicator for ButterKnife, from the window decor
 * view or from a given root view. Each lookup needs its id to exist with the expected type, so a
 * layout that drops or retypes one of these views fails at bind time. unbind nulls all three
 * fields and throws if called a second time.
 */
package com.misalix.function.other;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misalix.R;
import com.misalix.widget.HackyViewPager;
import com.zhpan.indicator.IndicatorView;

public class BigImageActivity_ViewBinding implements Unbinder {
  private BigImageActivity target;

  public BigImageActivity_ViewBinding(BigImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BigImageActivity_ViewBinding(BigImageActivity target, View source) {
    this.target = target;

    target.clBigRoot = Utils.findRequiredViewAsType(source, R.id.cl_big_root, "field 'clBigRoot'", ConstraintLayout.class);
    target.mViewPage = Utils.findRequiredViewAsType(source, R.id.view_page_big_image, "field 'mViewPage'", HackyViewPager.class);
    target.mIndicatorView = Utils.findRequiredViewAsType(source, R.id.indicator_view, "field 'mIndicatorView'", IndicatorView.class);
  }

  @Override
  public void unbind() {
    BigImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clBigRoot = null;
    target.mViewPage = null;
    target.mIndicatorView = null;
  }
}
