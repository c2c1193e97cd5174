/*
 * Binds the eleven view fields of an OfflineScanCodeActivity to views in its layout and clears
 * them again, following the ButterKnife Unbinder contract. ButterKnife.bind in the activity's
 * onCreate creates it, and the activity's onDestroy calls unbind. The activity reference is the
 * binding's only state and is dropped on the first unbind.
 */
package com.misalix.function.scan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.laoluo.shapewidget.RadiusEditText;
import com.misalix.R;

public class OfflineScanCodeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; the null check in unbind relies on it.
   */
  private OfflineScanCodeActivity target;

  public OfflineScanCodeActivity_ViewBinding(OfflineScanCodeActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws, naming the field in its message, if the id is absent or the view
   * has another type.
   */
  public OfflineScanCodeActivity_ViewBinding(OfflineScanCodeActivity target, View source) {
    this.target = target;

    target.retSnailSearch = Utils.findRequiredViewAsType(source, R.id.ret_offline_scan_search, "field 'retSnailSearch'", RadiusEditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_offline_scan, "field 'mRecyclerView'", RecyclerView.class);
    target.llSelectSearchType = Utils.findRequiredViewAsType(source, R.id.ll_select_search_type, "field 'llSelectSearchType'", LinearLayout.class);
    target.tvSearchType = Utils.findRequiredViewAsType(source, R.id.tv_search_type, "field 'tvSearchType'", TextView.class);
    target.ivSearchArrow = Utils.findRequiredViewAsType(source, R.id.iv_search_arrow, "field 'ivSearchArrow'", ImageView.class);
    // viewPopBg is declared as a plain View, so the untyped lookup is enough and no cast is
    // needed.
    target.viewPopBg = Utils.findRequiredView(source, R.id.view_select_search_pop_bg, "field 'viewPopBg'");
    target.clSelectSearchBlock = Utils.findRequiredViewAsType(source, R.id.cl_select_search_block, "field 'clSelectSearchBlock'", ConstraintLayout.class);
    target.tvSelectPhone = Utils.findRequiredViewAsType(source, R.id.tv_select_phone, "field 'tvSelectPhone'", TextView.class);
    target.ivSelectPhone = Utils.findRequiredViewAsType(source, R.id.iv_select_phone, "field 'ivSelectPhone'", ImageView.class);
    target.tvSelectCode = Utils.findRequiredViewAsType(source, R.id.tv_select_code, "field 'tvSelectCode'", TextView.class);
    target.ivSelectCode = Utils.findRequiredViewAsType(source, R.id.iv_select_code, "field 'ivSelectCode'", ImageView.class);
  }

  @Override
  public void unbind() {
    OfflineScanCodeActivity target = this.target;
    // Calling unbind a second time fails here; the activity calls it only once, from onDestroy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so code that runs after onDestroy must not
    // touch them.
    target.retSnailSearch = null;
    target.mRecyclerView = null;
    target.llSelectSearchType = null;
    target.tvSearchType = null;
    target.ivSearchArrow = null;
    target.viewPopBg = null;
    target.clSelectSearchBlock = null;
    target.tvSelectPhone = null;
    target.ivSelectPhone = null;
    target.tvSelectCode = null;
    target.ivSelectCode = null;
  }
}
