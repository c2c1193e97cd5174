/*
 * Wires BrightApplyActivity's four bound fields to views found by id and nulls them on unbind. The
 * one-argument constructor uses the window's decor view as the search root, so the activity's
 * content must already be set.
 */
package com.misalix.function.bright;

import android.view.View;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.laoluo.shapewidget.RadiusTextView;
import com.misalix.R;

public class BrightApplyActivity_ViewBinding implements Unbinder {
  private BrightApplyActivity target;

  public BrightApplyActivity_ViewBinding(BrightApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BrightApplyActivity_ViewBinding(BrightApplyActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, so a layout change
    // must keep these ids and classes.
    target.ifvUserFace = Utils.findRequiredViewAsType(source, R.id.ifv_bright_apply_user_face, "field 'ifvUserFace'", ImageFilterView.class);
    target.rtvGiveUpOpen = Utils.findRequiredViewAsType(source, R.id.rtv_give_up_open, "field 'rtvGiveUpOpen'", RadiusTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_open_condition, "field 'mRecyclerView'", RecyclerView.class);
    target.rtvBrightOperate = Utils.findRequiredViewAsType(source, R.id.rtv_bright_operate, "field 'rtvBrightOperate'", RadiusTextView.class);
  }

  @Override
  public void unbind() {
    BrightApplyActivity target = this.target;
    // The stored target is cleared first, so unbind can run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ifvUserFace = null;
    target.rtvGiveUpOpen = null;
    target.mRecyclerView = null;
    target.rtvBrightOperate = null;
  }
}
