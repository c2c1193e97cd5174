/*
 * Binds ApprovalSituationActivity's RecyclerView from the inflated view tree and clears it again
 * on unbind; the one-argument constructor searches the window's decor view.
 */
package com.misalix.function.bright;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misalix.R;

public class ApprovalSituationActivity_ViewBinding implements Unbinder {
  private ApprovalSituationActivity target;

  public ApprovalSituationActivity_ViewBinding(ApprovalSituationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApprovalSituationActivity_ViewBinding(ApprovalSituationActivity target, View source) {
    this.target = target;

    // Throws if the view is absent or of another type, and names the field in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_approval_situation, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ApprovalSituationActivity target = this.target;
    // A second unbind fails fast instead of silently clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
