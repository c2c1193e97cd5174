/*
 * Finds the award screen's tab bar and pager under the given root, failing if either is missing or
 * of the wrong type, and stores them in the activity. unbind clears both fields, and a second call
 * throws.
 */
package com.misalix.function.shops.manager;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.misalix.R;

public class AwardActivity_ViewBinding implements Unbinder {
  private AwardActivity target;

  public AwardActivity_ViewBinding(AwardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AwardActivity_ViewBinding(AwardActivity target, View source) {
    this.target = target;

    target.mTabAward = Utils.findRequiredViewAsType(source, R.id.tab_award, "field 'mTabAward'", TabLayout.class);
    target.mViewPager2 = Utils.findRequiredViewAsType(source, R.id.viewpager2_award, "field 'mViewPager2'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    AwardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabAward = null;
    target.mViewPager2 = null;
  }
}
