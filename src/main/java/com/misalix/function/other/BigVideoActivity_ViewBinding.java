/*
 * Links the BigVideoActivity's root layout, its two pagers and its indicator to the activity's
 * fields by view id. The constructor fills the four fields, and unbind clears them so the views
 * can be released.
 */
package com.misalix.function.other;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misalix.R;
import com.misalix.widget.NoPreloadViewPager;
import com.zhpan.indicator.IndicatorView;

public class BigVideoActivity_ViewBinding implements Unbinder {
  private BigVideoActivity target;

  /**
   * Looks the views up from the window's decor view, so the layout must already be set when this
   * runs.
   */
  public BigVideoActivity_ViewBinding(BigVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BigVideoActivity_ViewBinding(BigVideoActivity target, View source) {
    this.target = target;

    // ButterKnife's required lookup fails at once if the id is missing or the view has a different
    // type.
    target.clBigRoot = Utils.findRequiredViewAsType(source, R.id.cl_big_root, "field 'clBigRoot'", RelativeLayout.class);
    target.mViewPage = Utils.findRequiredViewAsType(source, R.id.view_page_big_image, "field 'mViewPage'", NoPreloadViewPager.class);
    target.vPIndicator = Utils.findRequiredViewAsType(source, R.id.view_pager_indicator, "field 'vPIndicator'", ViewPager.class);
    target.indicatorView = Utils.findRequiredViewAsType(source, R.id.indicator_view, "field 'indicatorView'", IndicatorView.class);
  }

  @Override
  public void unbind() {
    BigVideoActivity target = this.target;
    // A second unbind throws instead of quietly clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clBigRoot = null;
    target.mViewPage = null;
    target.vPIndicator = null;
    target.indicatorView = null;
  }
}
