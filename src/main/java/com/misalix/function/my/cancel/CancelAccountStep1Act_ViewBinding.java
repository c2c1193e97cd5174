/*
 * Connects CancelAccountStep1Act's two view fields to views in its layout and sends clicks on the
 * next-step view to onViewClicked. unbind later undoes both and may run only once.
 */
package com.misalix.function.my.cancel;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalix.R;

public class CancelAccountStep1Act_ViewBinding implements Unbinder {
  private CancelAccountStep1Act target;

  private View view7f0908a4;

  public CancelAccountStep1Act_ViewBinding(CancelAccountStep1Act target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  public CancelAccountStep1Act_ViewBinding(final CancelAccountStep1Act target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, so a missing view fails at bind
    // time.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep' and method 'onViewClicked'");
    target.tvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
    // Kept so that unbind can remove the listener it sets.
    view7f0908a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CancelAccountStep1Act target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.tvNextStep = null;

    view7f0908a4.setOnClickListener(null);
    view7f0908a4 = null;
  }
}
