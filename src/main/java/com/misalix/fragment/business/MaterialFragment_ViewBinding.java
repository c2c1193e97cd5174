/*
 * Assigns MaterialFragment's tab layout, pager and empty text from the inflated view, and sets
 * them back to null in unbind; no click handlers are attached.
 */
package com.misalix.fragment.business;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.misalix.R;

public class MaterialFragment_ViewBinding implements Unbinder {
  private MaterialFragment target;

  public MaterialFragment_ViewBinding(MaterialFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_material, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager2 = Utils.findRequiredViewAsType(source, R.id.view_pager_material, "field 'mViewPager2'", ViewPager2.class);
    target.tvMaterialEmpty = Utils.findRequiredViewAsType(source, R.id.tv_material_empty, "field 'tvMaterialEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    MaterialFragment target = this.target;
    // A second unbind throws, because the target was already cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager2 = null;
    target.tvMaterialEmpty = null;
  }
}
